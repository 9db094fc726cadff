/*
 * Feeds a ListView with one row per takeaway order. Each row shows the company name, a status
 * label for the numeric order status, the creation date, the total paid and the company image,
 * loaded through the application's HTTP loader. getView reuses rows through a holder kept as the
 * view's tag. A button area in each row forwards clicks to the Callback given to the constructor.
 */
package com.daldevex.ztx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.OrderListAllStatesBean;

import java.util.List;

public class TakeawayDeAdapter extends BaseAdapter {
    private List<OrderListAllStatesBean.Order> mList;

    private Callback mCallback;
    private ListView listview;

    public TakeawayDeAdapter(List<OrderListAllStatesBean.Order> mList, Callback mCallback) {
        this.mCallback = mCallback;
        this.mList = mList;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      ViewHodler viewHodler=null;
//   listview对象获取 第一次为空
        if (listview == null) {
            listview = (ListView) parent;
        }
             // Every row uses the same layout, so any recycled convertView already carries a
             // ViewHodler tag.
             if (convertView == null) {
                viewHodler = new ViewHodler();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.takeaway_details_list_view_item, null);
                viewHodler.takeaway_details_list_linear_button_1 = (LinearLayout) convertView.findViewById(R.id.takeaway_details_list_linear_button_1);
                viewHodler.takeaway_details_list_im = (ImageView) convertView.findViewById(R.id.takeaway_details_list_im);
                viewHodler.takeaway_details_list_text_1 = (TextView) convertView.findViewById(R.id.takeaway_details_list_text_1);
                viewHodler.takeaway_details_list_text_4 = (TextView) convertView.findViewById(R.id.takeaway_details_list_text_4);
                viewHodler.takeaway_details_list_text_2 = (TextView) convertView.findViewById(R.id.takeaway_details_list_text_2);
                viewHodler.takeaway_details_list_text_3 = (TextView) convertView.findViewById(R.id.takeaway_details_list_text_3);
                convertView.setTag(viewHodler);
            } else
                 viewHodler = (ViewHodler) convertView.getTag();





         viewHodler.takeaway_details_list_text_1.setText(mList.get(position).getCompanyName().toString());
         // The status string must parse as an integer. Codes 1 to 6 each set one fixed label. Any
         // other code leaves the label unchanged, so a recycled row keeps the status of the order
         // it showed before.
         switch (Integer.parseInt(mList.get(position).getOrderStatus())){
             case 1:
                 viewHodler.takeaway_details_list_text_2.setText("已下单");
                 break;
             case 2:
                 viewHodler.takeaway_details_list_text_2.setText("用户关闭");
                 break;
             case 3:
                 viewHodler.takeaway_details_list_text_2.setText("商家关闭");
                 break;
             case 4:
                 viewHodler.takeaway_details_list_text_2.setText("已接单");
                 break;
             case 5:
                 viewHodler.takeaway_details_list_text_2.setText("用户完成");
                 break;
             case 6:
                 viewHodler.takeaway_details_list_text_2.setText("商家完成");
                 break;


         }

           viewHodler.takeaway_details_list_text_3.setText(mList.get(position).getCreateDate().toString());
           // Prefixing "" makes the total a String, so setText shows the number instead of
           // treating an int as a resource id.
           viewHodler.takeaway_details_list_text_4.setText(""+mList.get(position).getPaySum());
        MyApplication.getHttpLoader().display( viewHodler.takeaway_details_list_im,mList.get(position).getCompanyImg());

           // A new listener is set on every bind and replaces the one left from the row's previous
           // order. The callback gets only the clicked view, not the position.
           viewHodler.takeaway_details_list_linear_button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mCallback.click(v);

            }
        });

        return convertView;
    }

    /**
     * Receives clicks from a row's button area.
     */
    public interface  Callback {
        void click(View v);
    }


      class ViewHodler {
        LinearLayout takeaway_details_list_linear_button_1;
        ImageView takeaway_details_list_im;
        TextView takeaway_details_list_text_1;
        TextView takeaway_details_list_text_2;
        TextView takeaway_details_list_text_3;
        TextView takeaway_details_list_text_4;
    }
}
