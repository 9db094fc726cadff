/*
 * Backs a ListView with the caller's own list of employees and reads it live. The caller can
 * therefore fill or sort the list and then call notifyDataSetChanged.
 */
package com.daldevex.ztx.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevex.ztx.bean.EmployeeBean;

import java.util.List;

/**
 * One row per employee, showing the username.
 */
public class DialogDesignatedAdapter extends BaseAdapter {

    /**
     * Not copied: EmployeeMailActivity fills this same list after the reply arrives.
     */
    private final List<EmployeeBean.DataBean> list;

    public DialogDesignatedAdapter(List<EmployeeBean.DataBean> list) {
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
        // Rows are bare TextViews, so a recycled view is reused as it is and only its text
        // changes.
        TextView row = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        row.setPadding(40, 30, 40, 30);
        row.setText(list.get(position).getUsername());
        return row;
    }
}
