// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.connect.options;

// Connect and service-discovery retries and timeouts (ms), as the builder sets them.
public class BleConnectOptions {
    private int connectRetry;
    private int serviceDiscoverRetry;
    private int connectTimeout;
    private int serviceDiscoverTimeout;

    public static class Builder {
        private final BleConnectOptions options = new BleConnectOptions();

        public Builder a(int retry) {
            options.connectRetry = retry;
            return this;
        }

        public Builder b(int retry) {
            options.serviceDiscoverRetry = retry;
            return this;
        }

        public Builder c(int timeout) {
            options.connectTimeout = timeout;
            return this;
        }

        public Builder d(int timeout) {
            options.serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions a() {
            return options;
        }
    }
}
