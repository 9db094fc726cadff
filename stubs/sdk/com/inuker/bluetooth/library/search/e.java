// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothAdapter;

// Base of the searchers: tells the listener of the search's start, devices, cancel and stop.
public abstract class e {
    protected BluetoothAdapter a_3;
    private com.inuker.bluetooth.library.search.c.a listener;

    public void a(com.inuker.bluetooth.library.search.c.a listener) {
        this.listener = listener;
        listener.onSearchStarted();
    }

    public void a() {
        if (listener != null) {
            listener.onSearchCanceled();
        }
        listener = null;
    }

    protected void b() {
        if (listener != null) {
            listener.onSearchStopped();
        }
        listener = null;
    }

    protected void a(SearchResult result) {
        if (listener != null) {
            listener.onDeviceFounded(result);
        }
    }
}
