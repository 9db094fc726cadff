/*
 * Binds each selected goods entry to one row of the commodity settlement item layout, showing its
 * name, quantity and price in three text views. The constructor gets the inflater from the context
 * once, and getView reuses it for every new row, while recycled rows bring back the holder stored
 * in their tag.
 */
package com.daldevex.ztx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.data.SelectGoodsInfoData;

import java.util.List;

/*
* 商品结算Adapter
* */
public class MerInfoForOrderSubAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied: getCount and getView read it directly, so it must be
     * non-null, and the caller's changes appear after notifyDataSetChanged.
     */
    private List<SelectGoodsInfoData> selectGoodsInfoDatas;
    private Context context;
    private LayoutInflater inflater;

    public MerInfoForOrderSubAdapter(Context context, List<SelectGoodsInfoData> selectGoodsInfoDatas) {
        this.selectGoodsInfoDatas = selectGoodsInfoDatas;
        this.context = context;
        // The system inflater is fetched once here so getView does not look it up again for each
        // new row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return selectGoodsInfoDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return selectGoodsInfoDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is created; a recycled row returns its holder
        // through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_commodity_settlement,
                    null);
            holder = new ViewHolder();
            holder.merchandise_information_for_order_submission_3 = (TextView)convertView.findViewById(R.id.merchandise_information_for_order_submission_3);
            holder.merchandise_information_for_order_submission_2 = (TextView)convertView.findViewById(R.id.merchandise_information_for_order_submission_2);
            holder.merchandise_information_for_order_submission_1 = (TextView)convertView.findViewById(R.id.merchandise_information_for_order_submission_1);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The view suffixes run in reverse of the order in which they are filled: price goes into
        // _3, quantity into _2 and name into _1. Each value reaches setText exactly as the data
        // object returns it.
        holder.merchandise_information_for_order_submission_3.setText(selectGoodsInfoDatas.get(position).getGoodPrice());
        holder.merchandise_information_for_order_submission_2.setText(selectGoodsInfoDatas.get(position).getGoodNum());
        holder.merchandise_information_for_order_submission_1.setText(selectGoodsInfoDatas.get(position).getGoodName());
        return convertView;
    }

    class ViewHolder{
        TextView merchandise_information_for_order_submission_1;
        TextView merchandise_information_for_order_submission_2;
        TextView merchandise_information_for_order_submission_3;
    }
}
