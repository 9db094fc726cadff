/*
 * Wraps the support library's in-process broadcast manager and exposes only receiver registration
 * and removal.
 */
package com.daldevex.ztx.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class LocalBroadcastManager {

    private final android.support.v4.content.LocalBroadcastManager mManager;

    private LocalBroadcastManager(Context context) {
        // The support manager's getInstance returns one shared instance per process, so wrappers
        // made by separate getInstance calls here all register with the same manager, and a
        // receiver can be unregistered through any of them.
        mManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }
}
