package com.daldevex.ztx.wiget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * An adapter of ZSwipeItem rows. A row is bound closed, and in Single mode opening one row closes
 * the others.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    private final Mode mode = Mode.Single;
    private final Set<ZSwipeItem> items = new HashSet<>();
    private final SwipeListener manager = new SimpleSwipeListener() {
        @Override
        public void onStartOpen(ZSwipeItem view) {
            if (mode == Mode.Single) {
                for (ZSwipeItem item : items) {
                    if (item != view) {
                        item.close();
                    }
                }
            }
        }
    };

    /** The id of the row's ZSwipeItem. */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView == null ? generateView(position, parent) : convertView;
        ZSwipeItem item = (ZSwipeItem) v.findViewById(getSwipeLayoutResourceId(position));
        if (item != null) {
            items.add(item);
            // fillValues adds its listener on every bind, so the last bind's listeners are dropped first.
            item.clearSwipeListeners();
            item.addSwipeListener(manager);
            item.close(false);
        }
        fillValues(position, v);
        return v;
    }
}
