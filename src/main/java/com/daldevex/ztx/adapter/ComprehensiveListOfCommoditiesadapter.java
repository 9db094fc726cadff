/*
 * Shows an array of names as a list, one text row per entry. The constructor keeps the array and
 * gets an inflater from the given context. getView inflates the row layout only when no recycled
 * view is offered, and caches its text view in a ViewHolder tag so later binds skip the lookup.
 */
package com.daldevex.ztx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevex.ztx.activity.R;

public class ComprehensiveListOfCommoditiesadapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    public String[] Commoditiesname = null;
    public ComprehensiveListOfCommoditiesadapter(Context contexts, String[] Commoditiesname) {
        this.Commoditiesname =Commoditiesname;
        this.context = contexts;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null array passed to the constructor makes this throw a NullPointerException, so
        // callers must pass an array, even an empty one.
        return Commoditiesname.length;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comprehensive_list_of_commodities_adapter_view, null);
            holder = new ViewHolder();

            holder.comprehensive_list_of_commodities_adapter_view_tv = (TextView) convertView.findViewById(R.id.comprehensive_list_of_commodities_adapter_view_tv);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes the array directly, and it stays in bounds because getCount is the
        // array length.
        holder.comprehensive_list_of_commodities_adapter_view_tv.setText(Commoditiesname[position]);
        return convertView;
    }
    class ViewHolder {
        TextView comprehensive_list_of_commodities_adapter_view_tv;
    }


}
