/*
 * Shows one row of five star images per evaluation, filling as many stars as the entry's rating.
 * getView inflates the row and caches the five image views in a ViewHolder on first use. It then
 * reads getEvaluationMagnitude for the position and sets each star to either the filled drawable
 * or the empty one.
 */
package com.daldevex.ztx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.data.EvaluateData;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter {

    private List<EvaluateData> mList;
    private ListView listview;
    public EvaluateAdapter(List<EvaluateData> mList){
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The adapter keeps the caller's list, so changes to it only show after
        // notifyDataSetChanged.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView==null){
            viewHolder = new ViewHolder();
            // Inflation and the five lookups happen only for a new row; a recycled view already
            // carries its holder as its tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluate_item_list,null);
            viewHolder.evaluate_the_interface_of_item_stars_1=(ImageView)convertView.findViewById(R.id.evaluate_the_interface_of_item_stars_1);
            viewHolder.evaluate_the_interface_of_item_stars_2=(ImageView)convertView.findViewById(R.id.evaluate_the_interface_of_item_stars_2);
            viewHolder.evaluate_the_interface_of_item_stars_3=(ImageView)convertView.findViewById(R.id.evaluate_the_interface_of_item_stars_3);
            viewHolder.evaluate_the_interface_of_item_stars_4=(ImageView)convertView.findViewById(R.id.evaluate_the_interface_of_item_stars_4);
            viewHolder.evaluate_the_interface_of_item_stars_5=(ImageView)convertView.findViewById(R.id.evaluate_the_interface_of_item_stars_5);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // Each branch sets all five stars, not just the filled ones, because a recycled row still
        // shows the stars of the rating it last displayed. Example: magnitude 3 gives
        // property_star on stars 1 to 3 and property_star_d on stars 4 and 5.
        if(mList.get(position).getEvaluationMagnitude()==1){
            viewHolder.evaluate_the_interface_of_item_stars_1.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_2.setImageResource(R.drawable.property_star_d);
            viewHolder.evaluate_the_interface_of_item_stars_3.setImageResource(R.drawable.property_star_d);
            viewHolder.evaluate_the_interface_of_item_stars_4.setImageResource(R.drawable.property_star_d);
            viewHolder.evaluate_the_interface_of_item_stars_5.setImageResource(R.drawable.property_star_d);

        }else if(mList.get(position).getEvaluationMagnitude()==2){
            viewHolder.evaluate_the_interface_of_item_stars_1.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_2.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_3.setImageResource(R.drawable.property_star_d);
            viewHolder.evaluate_the_interface_of_item_stars_4.setImageResource(R.drawable.property_star_d);
            viewHolder.evaluate_the_interface_of_item_stars_5.setImageResource(R.drawable.property_star_d);

        }else if(mList.get(position).getEvaluationMagnitude()==3){
            viewHolder.evaluate_the_interface_of_item_stars_1.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_2.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_3.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_4.setImageResource(R.drawable.property_star_d);
            viewHolder.evaluate_the_interface_of_item_stars_5.setImageResource(R.drawable.property_star_d);

        }else if(mList.get(position).getEvaluationMagnitude()==4){
            viewHolder.evaluate_the_interface_of_item_stars_1.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_2.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_3.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_4.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_5.setImageResource(R.drawable.property_star_d);

        }else if(mList.get(position).getEvaluationMagnitude()==5){
            viewHolder.evaluate_the_interface_of_item_stars_1.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_2.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_3.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_4.setImageResource(R.drawable.property_star);
            viewHolder.evaluate_the_interface_of_item_stars_5.setImageResource(R.drawable.property_star);
        }
        // When no branch matched, because the magnitude was outside 1 to 5 (such as 0 or 6), the
        // stars are left as they were. A recycled row keeps its previous rating's images, and a
        // new row keeps the images set in the layout.
        return convertView;
    }

    /**
     * Caches the five star views of one row, so rebinding a recycled row skips five findViewById
     * calls.
     */
    class ViewHolder{
        ImageView evaluate_the_interface_of_item_stars_1;
        ImageView evaluate_the_interface_of_item_stars_2;
        ImageView evaluate_the_interface_of_item_stars_3;
        ImageView evaluate_the_interface_of_item_stars_4;
        ImageView evaluate_the_interface_of_item_stars_5;
    }
}
