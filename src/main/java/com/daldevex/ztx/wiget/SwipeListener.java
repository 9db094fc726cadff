/*
 * A callback set for swipe events on a ZSwipeItem: the start and end of opening and closing,
 * position updates with two int offsets, and the release velocities on both axes.
 */
package com.daldevex.ztx.wiget;

public interface SwipeListener {
    void onClose(ZSwipeItem view);

    void onUpdate(ZSwipeItem view, int l, int t);

    void onStartClose(ZSwipeItem view);

    void onStartOpen(ZSwipeItem view);

    void onOpen(ZSwipeItem view);

    void onHandRelease(ZSwipeItem view, float xvel, float yvel);
}
