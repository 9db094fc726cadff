/*
 * Adapter for news items. It inflates item_information for each new row and fills the row's image,
 * title and date from the Content at that position. The list and the image loader both come from
 * the caller. The list is read live, so changes show once the caller notifies the adapter.
 */
package com.daldevex.ztx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.HomeRequestBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * News rows: picture, title and date.
 */
public class ListVIewStringAdapter extends BaseAdapter {

    private final Context context;
    private final List<HomeRequestBean.Content> list;
    private final ImageLoader imageLoader;

    public ListVIewStringAdapter(Context context, List<HomeRequestBean.Content> list, ImageLoader imageLoader) {
        this.context = context;
        this.list = list;
        this.imageLoader = imageLoader;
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
        // Inflated only for a fresh row; a recycled row has each of its fields overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
        }
        HomeRequestBean.Content item = list.get(position);
        // getImageTitle supplies the image address that the loader puts into the row's picture.
        imageLoader.displayImage(item.getImageTitle(), (ImageView) convertView.findViewById(R.id.information_image));
        ((TextView) convertView.findViewById(R.id.information_title)).setText(item.getMsgTitle());
        ((TextView) convertView.findViewById(R.id.information_date)).setText(item.getCreateDate());
        return convertView;
    }
}
