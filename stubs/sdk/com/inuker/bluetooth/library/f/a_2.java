// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.f;

import android.util.Log;

public class a_2 {
    public static void a(Throwable t) {
        Log.e("BluetoothKit", t.toString(), t);
    }
}
