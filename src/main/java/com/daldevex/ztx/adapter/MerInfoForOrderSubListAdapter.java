/*
 * Shows the line items of an order's details, one row per OrderDetailBean with name, quantity and
 * cost. It uses the same commodity settlement row layout as MerInfoForOrderSubAdapter.
 * Construction, inflation and holder reuse work the same way there; only the data source and the
 * conversion of the numbers to text differ.
 */
package com.daldevex.ztx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.OrderDetailsBean;

import java.util.List;

/*
* 商品结算Adapter
* */
public class MerInfoForOrderSubListAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; a null list fails at the first getCount.
     */
    private List<OrderDetailsBean.DataBean.OrderDetailBean> list;
    private Context context;
    private LayoutInflater inflater;

    public MerInfoForOrderSubListAdapter(Context context, List<OrderDetailsBean.DataBean.OrderDetailBean> list) {
        this.list = list;
        this.context = context;
        // The inflater is fetched once and reused for each row that getView creates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder holder;
        // Inflation and the view lookups happen only for a new row; a recycled row brings its
        // holder back through the tag.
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
        holder.merchandise_information_for_order_submission_1.setText(list.get(position).getName());
        // Appending an empty string makes the argument a String whatever type getNum returns, so
        // setText(CharSequence) is chosen. An int passed alone would select setText(int), which
        // treats the value as a string resource id. Example: a quantity of 3 becomes "3".
        holder.merchandise_information_for_order_submission_2.setText(list.get(position).getNum()+"");
        // Cost goes through the same conversion, so a numeric cost of 12.5 displays as "12.5".
        holder.merchandise_information_for_order_submission_3.setText(list.get(position).getCost()+"");
        return convertView;
    }

    /**
     * Caches the three text views; getView fills suffix 1 with the name, 2 with the quantity and 3
     * with the cost.
     */
    class ViewHolder{
        TextView merchandise_information_for_order_submission_1;
        TextView merchandise_information_for_order_submission_2;
        TextView merchandise_information_for_order_submission_3;
    }
}
