// Stand-in for the RongCloud IMLib chat SDK's RongIMClient (not served by any registry here).
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode {
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
