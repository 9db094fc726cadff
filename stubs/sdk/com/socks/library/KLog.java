// Stand-in for the KLog logging library (not served by any registry here).
package com.socks.library;

import android.util.Log;

public class KLog {
    public static void e(String msg) {
        Log.e("KLog", msg);
    }
}
