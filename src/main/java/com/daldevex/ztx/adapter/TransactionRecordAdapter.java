/*
 * ListView adapter that accepts a list of any element type and shows each element as a padded text
 * row.
 */
package com.daldevex.ztx.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per transaction entry.
 */
public class TransactionRecordAdapter extends BaseAdapter {

    private final List<?> list;

    public TransactionRecordAdapter(List<?> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        row.setPadding(40, 40, 40, 40);
        // Each row is the label 交易记录 followed by the element's string form, so a null element
        // reads as the word null.
        row.setText("交易记录 " + list.get(position));
        return row;
    }
}
