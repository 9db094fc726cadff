/*
 * Adapter for feedback entries. It inflates feegback_list_item only when no recycled view is
 * offered, then fills the picture, name, time and content for the entry at each position. The
 * isSend flag, fixed at construction, picks which name field is shown. Pictures are loaded through
 * the shared HttpLoader from MyApplication.
 */
package com.daldevex.ztx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.FeedBackListBean;
import com.daldevex.ztx.fragment.CircleImageView;

import java.util.List;

/**
 * Feedback rows. Sent feedback shows the company it went to, received feedback the user who
 * wrote it; both show the writer's picture.
 */
public class FeedBackListAdapter extends BaseAdapter {

    private final List<FeedBackListBean.DataBean> list;
    /**
     * Fixed for the adapter's life, so one list shows either company names or usernames, never a
     * mix.
     */
    private final boolean isSend;

    public FeedBackListAdapter(List<FeedBackListBean.DataBean> list, boolean isSend) {
        this.list = list;
        this.isSend = isSend;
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
        // A reused row has every field overwritten below, so nothing from its earlier entry
        // remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feegback_list_item, parent, false);
        }
        FeedBackListBean.DataBean item = list.get(position);
        MyApplication.getHttpLoader().display((CircleImageView) convertView.findViewById(R.id.personal_information_replace_re_im), item.getPhotoImg());
        ((TextView) convertView.findViewById(R.id.feedback_user_name)).setText(isSend ? item.getCompanyName() : item.getUsername());
        ((TextView) convertView.findViewById(R.id.feedback_time)).setText(item.getCreateDate());
        ((TextView) convertView.findViewById(R.id.feed_back_details)).setText(item.getContent());
        return convertView;
    }
}
