/*
 * Bluetooth LE scanning kept as one instance, created on first use through Holder and returned by
 * c(). a(listener) calls the superclass and then starts an LE scan on a_3 with leScanCallback.
 * That callback wraps each hit in a SearchResult with the device, RSSI and raw scan record and
 * passes it to a(result). a() and b() stop the scan before their superclass call.
 */
package com.inuker.bluetooth.library.search.b;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import com.inuker.bluetooth.library.f.b_2;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.e;

public class a extends e {

    private static class Holder {
        private static a instance = new a();
    }

    public static a c() {
        return Holder.instance;
    }

    private a() {
        super();
        a_3 = b_2.h();
    }

    /**
     * Held in one final field because stopLeScan has to receive the same callback object that
     * startLeScan was given.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            a(new SearchResult(device, rssi, scanRecord));
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void a(com.inuker.bluetooth.library.search.c.a listener) {
        super.a(listener);
        a_3.startLeScan(leScanCallback);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void a() {
        // A failure to stop is caught and handed to a_2.a, so super.a() still runs.
        try {
            a_3.stopLeScan(leScanCallback);
        } catch (Exception e) {
            com.inuker.bluetooth.library.f.a_2.a(e);
        }
        super.a();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void b() {
        a_3.stopLeScan(leScanCallback);
        super.b();
    }
}
