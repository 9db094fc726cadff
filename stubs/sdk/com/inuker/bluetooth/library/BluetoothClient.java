// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library;

import android.content.Context;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.UUID;

// No lift controller is in reach: searches find nothing, every request fails (code -1).
public class BluetoothClient {
    private static final int FAIL = -1;

    public BluetoothClient(Context context) {
        com.inuker.bluetooth.library.f.b_2.a(context);
    }

    /**
     * Both callbacks run before search returns, and no Bluetooth scan starts, unlike the library,
     * whose search scans and reports the devices it finds.
     */
    public void search(SearchRequest request, SearchResponse response) {
        response.onSearchStarted();
        response.onSearchStopped();
    }

    public void readRssi(String mac, BleReadRssiResponse response) {
        response.onResponse(FAIL, null);
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        response.onResponse(FAIL, null);
    }

    public void b(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        if (response != null) {
            response.onResponse(FAIL);
        }
    }

    public void a(String mac, UUID service, UUID character, BleNotifyResponse response) {
        if (response != null) {
            response.onResponse(FAIL);
        }
    }

    public void a(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        response.onResponse(FAIL);
    }

    public void a(String mac) {
    }

    public void a() {
    }

    public void d(String mac) {
    }

    // Not connected.
    public int b(String mac) {
        return 0;
    }

    public void clearRequest(String mac, int type) {
    }

    public void a(String mac, BleConnectStatusListener listener) {
    }

    public void b(String mac, BleConnectStatusListener listener) {
    }

    public void a(BluetoothStateListener listener) {
    }

    public void b(BluetoothStateListener listener) {
    }

    public void a(BluetoothBondListener listener) {
    }

    public void b(BluetoothBondListener listener) {
    }

    public boolean b() {
        return false;
    }

    public boolean c() {
        return false;
    }

    public boolean e() {
        return false;
    }
}
