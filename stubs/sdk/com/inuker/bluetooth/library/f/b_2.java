// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.f;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class b_2 {
    private static Context context;

    public static void a(Context c) {
        context = c.getApplicationContext();
    }

    public static BluetoothAdapter h() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static void a(BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    public static void a(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
