/*
 * Passes a click on to onNoDoubleClick only if more than a second has passed since the last click
 * it passed on.
 */
package com.daldevex.ztx.util;

import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes, and a dropped click does
        // not move it: after a click at 0 ms, a click at 600 is dropped and one at 1100 passes.
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
