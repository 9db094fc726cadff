// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
}
