/*
 * Adds load-more to a pull-down refresh layout: dispatchTouchEvent watches touches, and an upward
 * drag of at least the touch slop while the ListView shows its last row sets loading, shows a
 * footer and calls onLoad. Callers end each load with setLoading(false), which removes the footer
 * and re-arms the trigger.
 */
package com.daldevex.ztx.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新 上拉加载: a SwipeRefreshLayout whose ListView child asks for more rows when it is
 * dragged up at its last row.
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private final int touchSlop;
    private final TextView footer;
    private ListView listView;
    private OnLoadListener onLoadListener;
    /**
     * While true, canLoad refuses, so one drag triggers onLoad only once.
     */
    private boolean loading;
    private float downY;

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so the footer's height varies with screen density.
        footer.setPadding(0, 30, 0, 30);
        footer.setText("正在加载...");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The spinner is a child too, so the list is looked for among all of them.
        for (int i = 0; listView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canLoad(ev.getY())) {
                    setLoading(true);
                    onLoadListener.onLoad();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Example: with a slop of 16, a touch down at y 500 and an adapter of 20 rows, a move to y 480
     * loads only if position 19 is the last visible one; a move to y 490 does not.
     */
    private boolean canLoad(float y) {
        return onLoadListener != null && !loading && listView != null && listView.getAdapter() != null
                && downY - y >= touchSlop
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Before the first layout the list is unknown, so the flag is set but no footer is shown.
        if (listView == null) {
            return;
        }
        if (loading) {
            // The footer is not selectable, so a click never hands callers a position past their list.
            listView.addFooterView(footer, null, false);
        } else {
            listView.removeFooterView(footer);
        }
    }
}
