/*
 * Classic Bluetooth discovery kept as one instance, created on first use through Holder and
 * returned by c(). a(listener) calls the superclass, registers a receiver for
 * BluetoothDevice.ACTION_FOUND, cancels any discovery already running on a_3 and starts a new one.
 * Each found broadcast becomes a SearchResult with the device, its RSSI and no scan record, which
 * is passed to a(result). a() and b() each unregister the receiver and cancel running discovery
 * before their superclass call.
 */
package com.inuker.bluetooth.library.search.a;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.inuker.bluetooth.library.f.b_2;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.e;

public class a extends e {

    private a() {
        a_3 = b_2.h();
    }

    /**
     * The JVM initializes Holder on the first c() call and only once, so creating the instance
     * needs no locking.
     */
    private static class Holder {
        private static a instance = new a();
    }

    public static a c() {
        return Holder.instance;
    }

    @Override
    public void a(com.inuker.bluetooth.library.search.c.a listener) {
        super.a(listener);
        // foundReceiver is created only while null, so starting twice never builds a second receiver.
        registerFoundReceiver();
        if (a_3.isDiscovering()) {
            a_3.cancelDiscovery();
        }
        a_3.startDiscovery();
    }

    @Override
    public void a() {
        unregisterFoundReceiver();
        if (a_3.isDiscovering()) {
            a_3.cancelDiscovery();
        }
        super.a();
    }

    @Override
    protected void b() {
        unregisterFoundReceiver();
        if (a_3.isDiscovering()) {
            a_3.cancelDiscovery();
        }
        super.b();
    }

    private void registerFoundReceiver() {
        if (foundReceiver == null) {
            foundReceiver = new FoundReceiver();
            b_2.a(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
    }

    private void unregisterFoundReceiver() {
        if (foundReceiver != null) {
            b_2.a(foundReceiver);
            // Clearing the field lets the next a(listener) register a fresh receiver, and the null
            // check means a second unregister call does nothing.
            foundReceiver = null;
        }
    }

    private class FoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A broadcast without EXTRA_RSSI yields Short.MIN_VALUE here.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                SearchResult result = new SearchResult(device, rssi, null);
                a(result);
            }
        }
    }

    private FoundReceiver foundReceiver;
}
