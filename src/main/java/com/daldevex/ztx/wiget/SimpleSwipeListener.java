/*
 * Gives each SwipeListener callback an empty body; BaseSwipeAdapter's listener extends it and
 * overrides only onStartOpen.
 */
package com.daldevex.ztx.wiget;

/**
 * A SwipeListener that does nothing, to override only the callbacks wanted.
 */
public class SimpleSwipeListener implements SwipeListener {

    @Override
    public void onClose(ZSwipeItem view) {
    }

    /**
     * ZSwipeItem calls this on every move with the surface's left edge and a top of 0.
     */
    @Override
    public void onUpdate(ZSwipeItem view, int l, int t) {
    }

    @Override
    public void onStartClose(ZSwipeItem view) {
    }

    @Override
    public void onStartOpen(ZSwipeItem view) {
    }

    @Override
    public void onOpen(ZSwipeItem view) {
    }

    @Override
    public void onHandRelease(ZSwipeItem view, float xvel, float yvel) {
    }
}
