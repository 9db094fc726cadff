package com.daldevex.ztx.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of swipe rows. It adds no header or footer, so a click position is the row's index.
 */
public class ZListView extends ListView {

    public ZListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullLoadEnable(boolean enable) {
        // No caller sets a load listener, so there is nothing to load.
    }
}
