package com.inuker.bluetooth.library.search.a;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.inuker.bluetooth.library.f.b_2;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.e;

/**
 * Singleton searcher over classic discovery; found devices arrive as ACTION_FOUND broadcasts, not
 * through a callback.
 */
public class a extends e {

    private a() {
        a_3 = b_2.h();
    }

    private static class a_2 {
        private static a a = new a();
    }

    /**
     * The holder class is initialized on first call, so the instance is created lazily and only
     * once.
     */
    public static a c() {
        return a_2.a;
    }

    @Override
    public void a(com.inuker.bluetooth.library.search.c.a listener) {
        super.a(listener);
        // c is created only while null, so starting twice never builds a second receiver.
        d();
        // A discovery already running is cancelled and restarted so this search gets its own
        // session.
        if (a_3.isDiscovering()) {
            a_3.cancelDiscovery();
        }
        a_3.startDiscovery();
    }

    @Override
    public void a() {
        e();
        if (a_3.isDiscovering()) {
            a_3.cancelDiscovery();
        }
        super.a();
    }

    @Override
    protected void b() {
        // Same teardown as a(), but ends with super.b() instead.
        e();
        if (a_3.isDiscovering()) {
            a_3.cancelDiscovery();
        }
        super.b();
    }

    private void d() {
        if (c == null) {
            c = new b();
            b_2.a(c, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
    }

    private void e() {
        if (c != null) {
            b_2.a(c);
            c = null;
        }
    }

    private class b extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // RSSI falls back to Short.MIN_VALUE when the broadcast lacks it; classic
                // discovery gives no scan record, hence null.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                SearchResult result = new SearchResult(device, rssi, null);
                a(result);
            }
        }
    }

    private b c;
}
