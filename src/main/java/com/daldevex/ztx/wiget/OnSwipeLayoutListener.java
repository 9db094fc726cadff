package com.daldevex.ztx.wiget;

/**
 * Listener notified when a swipe item is laid out.
 */
public interface OnSwipeLayoutListener {
    void onLayout(ZSwipeItem swipeLayout);
}
