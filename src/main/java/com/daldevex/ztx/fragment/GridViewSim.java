/*
 * Shows a list of Businessistings as grid cells, each with the company name and an image loaded
 * from its companyImg URL through the application's HttpLoader. Cells are recycled, and each cell
 * keeps its Holder as the view tag so its child views are looked up only once.
 */
package com.daldevex.ztx.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.data.Businessistings;

import java.util.List;

public class GridViewSim extends BaseAdapter {
    private List<Businessistings> mList;

    public GridViewSim(List<Businessistings> mList) {
        // The caller's list is kept by reference, so getCount and getItem always reflect its
        // current contents.
        this.mList = mList;
    }

    /**
     * Reassigned on every getView call; it holds only the holder of the cell being bound.
     */
    Holder holder = null;

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String mImageUrl = mList.get(position).getCompanyImg();

        // A new cell is inflated and given a fresh Holder; a recycled cell gets back the Holder
        // stored in its tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_list_item, null);
            holder = new Holder();
            holder.grid_tab_name = (TextView) convertView.findViewById(R.id.grid_tab_name);
            holder.grid_tab_image = (ImageView) convertView.findViewById(R.id.grid_tab_image);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.grid_tab_name.setText(mList.get(position).getCompanyName());
        // display is called on every bind, recycled cells included, so each ImageView is given
        // this row's URL.
        MyApplication.getHttpLoader().display(holder.grid_tab_image, mImageUrl);
        return convertView;
    }


    class Holder {

        TextView grid_tab_name;
        ImageView grid_tab_image;
    }
}
