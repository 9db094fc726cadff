/*
 * Feeds a ListView whose rows are message records of six kinds, each drawn with its own layout.
 * getItemViewType turns the record's numeric msgType string into a view type. getView branches on
 * that type to inflate or recycle a row, cache its child views in a holder kept as the view's tag,
 * and fill them from the record, loading remote images through the application's shared HTTP
 * loader. Canteen rows parse their detail text as JSON with Gson. Clicks reach the supplied
 * Callback through onClick.
 */
package com.daldevex.ztx.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.HomeRequestBean;
import com.daldevex.ztx.bean.MsgDetailsBean;
import com.daldevex.ztx.fragment.CircleImageView;

import java.util.List;

public class RepairPersonnelAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Held by reference from the constructor, and every getView call reads records from it by
     * position.
     */
    private List<HomeRequestBean.Content> mList;
    private Callback mCallback;
    /**
     * ListView keeps one pool of recycled views per view type, and every value getItemViewType
     * returns must be below this count. Types run from 1 to 6, so 7 leaves slot 0 unused but still
     * covers type 6.
     */
    private final int TYPE_COUNT = 7;
    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;
    private final int TYPE_THREE = 3;
    private final int TYPE_FOUR = 4;
    private final int TYPE_FIVE = 5;
    private final int TYPE_SIX = 6;

    /**
     * Taken from the parent on the first getView call; the cast assumes the adapter is attached to
     * a ListView.
     */
    private ListView listview;
    /**
     * Written at the start of each getView call and read only within that same call, so it carries
     * nothing between rows.
     */
    private int currentType ;

    public RepairPersonnelAdapter(List<HomeRequestBean.Content> list, Callback callback) {
        mList = list;
        mCallback = callback;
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

    /**
     * The view type picks one of six branches. Each branch either inflates a new row and caches
     * its children in a holder set as the tag, or takes the holder back from the recycled
     * convertView. ListView only hands back a convertView built for the same view type, so the tag
     * cast in each branch matches that branch's holder class.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (listview == null) {
            listview = (ListView) parent;
        }


        currentType = getItemViewType(position);
        // Type 1 (msgType "1") is a park message row showing the record's date, its sender, a
        // fixed park icon and a content image.
        if (currentType == TYPE_ONE) {
            ViewHolderTwo viewHolderTwo = null;
            if (convertView == null) {
                viewHolderTwo = new ViewHolderTwo();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type2, null);
                viewHolderTwo.park_time_tv_preparation = (TextView) convertView.findViewById(R.id.park_time_tv_preparation);
                viewHolderTwo.park_text_vi = (TextView) convertView.findViewById(R.id.park_text_vi);
                viewHolderTwo.park_im = (ImageView) convertView.findViewById(R.id.park_im);
                viewHolderTwo.park_content = (ImageView) convertView.findViewById(R.id.park_content);
               convertView.setTag(viewHolderTwo);
            }else {
                viewHolderTwo=(ViewHolderTwo)convertView.getTag();
            }

            viewHolderTwo.park_time_tv_preparation.setText(mList.get(position).getCreateDate());
            viewHolderTwo.park_text_vi.setText(mList.get(position).getFromUser());
            viewHolderTwo.park_im.setImageResource(R.drawable.park);
           MyApplication.getHttpLoader().display(viewHolderTwo.park_content,mList.get(position).getImageTitle());
            viewHolderTwo.park_content.setImageResource(R.drawable.bg_park_message);

        } else if (currentType == TYPE_TWO) {
//            餐厅
            ViewHolderOne viewHolderOne = null;
            if (convertView == null) {
                viewHolderOne = new ViewHolderOne();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type1, null);
                viewHolderOne.ralativelayout=(RelativeLayout)convertView.findViewById(R.id.relativelayout);
                viewHolderOne.canteen_im = (ImageView) convertView.findViewById(R.id.canteen_im);
                viewHolderOne.canteen_text_vi = (TextView) convertView.findViewById(R.id.canteen_text_vi);
                viewHolderOne.canteen_food_iv = (ImageView) convertView.findViewById(R.id.canteen_food_iv);
                viewHolderOne.canteen_time_tv_preparation = (TextView) convertView.findViewById(R.id.canteen_time_tv_preparation);
                viewHolderOne.food_name_state = (TextView) convertView.findViewById(R.id.food_name_state);
                viewHolderOne.food_name_1 = (TextView) convertView.findViewById(R.id.food_name_1);
                viewHolderOne.food_name_price_1 = (TextView) convertView.findViewById(R.id.food_name_price_1);
                viewHolderOne.food_name_2 = (TextView) convertView.findViewById(R.id.food_name_2);
                viewHolderOne.food_name_price_2 = (TextView) convertView.findViewById(R.id.food_name_price_2);
                convertView.setTag(viewHolderOne);
            }else {
                viewHolderOne=(ViewHolderOne)convertView.getTag();
            }

            // Canteen row: the icon, sender, image, date and title come straight from the record,
            // and the dish lines come from msgDetail below.
            viewHolderOne.canteen_im.setImageResource(R.drawable.canteen);
            viewHolderOne.canteen_text_vi.setText(mList.get(position).getFromUser());
            MyApplication.getHttpLoader().display(viewHolderOne.canteen_food_iv,mList.get(position).getImageTitle());
            viewHolderOne.canteen_time_tv_preparation.setText(mList.get(position).getCreateDate());
            viewHolderOne.food_name_state.setText(mList.get(position).getMsgTitle());
            Log.i("msgDetails", mList.get(position).getMsgDetail());
            // Message detail holds one or two JSON dishes separated by '&'
            if (mList.get(position).getMsgDetail().contains("&")){
                // The first dish goes into ary[0] and the second into ary[1], and any further
                // parts are ignored. For example, a detail "d1&d2" fills the first dish line from
                // d1 and the second from d2, and a dish named Rice with num 2 shows as "Rice
                // x2".
                String [] ary=mList.get(position).getMsgDetail().split("&");
                Log.i("msgDetails", ary[0]);
                Gson gson=new Gson();
                MsgDetailsBean msgDetailsBean1=gson.fromJson(ary[0], MsgDetailsBean.class);
                MsgDetailsBean msgDetailsBean2=gson.fromJson(ary[1], MsgDetailsBean.class);
                viewHolderOne.food_name_1.setText(msgDetailsBean1.getName()+"   x"+msgDetailsBean1.getNum());
                // Concatenating with "" builds a String, so setText never receives a bare number,
                // which as an int would be read as a string resource id.
                viewHolderOne.food_name_price_1.setText(""+msgDetailsBean1.getCost());
                viewHolderOne.food_name_2.setText(msgDetailsBean2.getName()+"   x"+msgDetailsBean2.getNum());
                viewHolderOne.food_name_price_2.setText(""+msgDetailsBean2.getCost());
                // A recycled row may have hidden the second-dish block for a single dish.
                viewHolderOne.ralativelayout.setVisibility(View.VISIBLE);
            }else {
                Gson gson=new Gson();
                // Without '&', the whole detail text is parsed as a single dish.
                MsgDetailsBean msgDetailsBean1=gson.fromJson(mList.get(position).getMsgDetail(), MsgDetailsBean.class);
                viewHolderOne.food_name_1.setText(msgDetailsBean1.getName()+"   x"+msgDetailsBean1.getNum());
                viewHolderOne.food_name_price_1.setText(""+msgDetailsBean1.getCost());
                // Hides the second-dish block so that a single-dish row shows only the first line.
                viewHolderOne.ralativelayout.setVisibility(View.GONE);
            }

        } else if (currentType == TYPE_THREE) {

            //            3维修预约

            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repair_personnel_item_work_order_1, null);
                viewHolder.maintenance_time_text = (TextView) convertView.findViewById(R.id.maintenance_time_text);
                viewHolder.canteen_food_iv = (ImageView) convertView.findViewById(R.id.canteen_food_iv);

                viewHolder.canteen_text_vi = (TextView) convertView.findViewById(R.id.canteen_text_vi);
                viewHolder.food_name_state = (TextView) convertView.findViewById(R.id.food_name_state);
                viewHolder.maintenance_status_display_1 = (TextView) convertView.findViewById(R.id.maintenance_status_display_1);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder)convertView.getTag();
            }

            // Repair appointment row: msgDetail is shown as plain text rather than parsed as JSON,
            // and msgTitle fills the status field.
            MyApplication.getHttpLoader().display(viewHolder.canteen_food_iv,mList.get(position).getImageTitle());


            viewHolder.canteen_text_vi.setText(mList.get(position).getFromUser());
            viewHolder.food_name_state.setText(mList.get(position).getMsgDetail());
            viewHolder.maintenance_time_text.setText(mList.get(position).getCreateDate());
            viewHolder.maintenance_status_display_1.setText(mList.get(position).getMsgTitle());


        } else if (currentType == TYPE_FOUR) {
//            工单
            ViewHolderThree viewHolderThree=null;
            // Types 4 and 5 share the work-order layout and bind no record data, so every such row
            // looks the same. Their holder is only stored as the tag.
            if (convertView==null){
                viewHolderThree = new ViewHolderThree();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repair_personnel_item_work_order, null);
                convertView.setTag(viewHolderThree);
            }else  {
                viewHolderThree=(ViewHolderThree)convertView.getTag();
            }

        } else if (currentType == TYPE_FIVE) {
//            工单
            ViewHolderThree viewHolderThree=null;
            if (convertView==null){
                viewHolderThree = new ViewHolderThree();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repair_personnel_item_work_order, null);
                convertView.setTag(viewHolderThree);
            }else {
                viewHolderThree=(ViewHolderThree)convertView.getTag();
            }
        } else if (currentType == TYPE_SIX) {

            ViewHolder1 holder;
            // Feedback row: the holder's constructor injects its four views through ButterKnife,
            // taking the place of the findViewById calls used by the other branches.
            if (convertView==null){

                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feegback_list_item, null);
                holder = new ViewHolder1(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder1) convertView.getTag();
            }

            MyApplication.getHttpLoader().display(holder.personalInformationReplaceReIm,mList.get(position).getImageTitle());

            holder.feedbackUserName.setText(mList.get(position).getFromUser());
            holder.feedBackDetails.setText(mList.get(position).getMsgDetail());
            holder.feedbackTime.setText(mList.get(position).getCreateDate());
        }


        // For every type from 1 to 6 a branch has set convertView by this point.
        return convertView;
    }


    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }
    /**
     * Maps the record's msgType string to a view type; for example, "2" gives TYPE_TWO, the
     * canteen row. ListView also calls this to choose which recycled views to hand back, so it
     * must return the same value for a given position on every call.
     */
    @Override
    public int getItemViewType(int position) {
        HomeRequestBean.Content bean = mList.get(position);
        int type = TYPE_FIVE;
        // A non-numeric msgType throws NumberFormatException. Codes outside 1 to 6 get the plain
        // row of type 5.
        switch (Integer.parseInt(bean.getMsgType())) {
            case 1:
                type = TYPE_ONE;
                break;
            case 2:
                type = TYPE_TWO;
                break;
            case 3:
                type = TYPE_THREE;
                break;
            case 4:
                type = TYPE_FOUR;
                break;
            case 5:
                type = TYPE_FIVE;
                break;
            case 6:
                type = TYPE_SIX;
                break;
        }
        return type;
    }



    /**
     * Passes the clicked view to the callback unchanged. The position is not included, so the
     * receiver has to derive it from the view.
     */
    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }


    public interface Callback {
        void click(View v);
    }

    /**
     * Child views of a type 1 park row, looked up once when the row is inflated.
     */
    class ViewHolderTwo {

        ImageView park_content;
        ImageView park_im;
        TextView park_text_vi;
        TextView park_time_tv_1;
        TextView park_time_tv_preparation;
    }

    /**
     * Child views of a type 2 canteen row; ralativelayout is the block that is shown or hidden for
     * the second dish.
     */
    class ViewHolderOne {
        RelativeLayout ralativelayout;
        ImageView canteen_im;
        ImageView canteen_food_iv;
        TextView canteen_time_tv_1;
        TextView canteen_time_tv_preparation;
        TextView canteen_text_vi;
        TextView food_name_1;
        TextView food_name_2;
        TextView food_name_state;
        TextView food_name_price_1;
        TextView food_name_price_2;
    }
    class ViewHolder{
        //        时间
        TextView maintenance_time_text;
        //        食物图片
        ImageView canteen_food_iv;
        //        用户名称
        TextView canteen_text_vi;
        TextView food_name_state;
        TextView food_name_state_1;
        TextView maintenance_status_display_1;
    }
    class ViewHolderThree{
        LinearLayout repair_personnel_item_work_order_3;

    }

    /**
     * Feedback row holder whose annotated fields are filled by ButterKnife.inject in the
     * constructor, through the view injector for this class.
     */
    class ViewHolder1 {
        @InjectView(R.id.personal_information_replace_re_im)
        CircleImageView personalInformationReplaceReIm;
        @InjectView(R.id.feedback_user_name)
        TextView feedbackUserName;
        @InjectView(R.id.feedback_time)
        TextView feedbackTime;
        @InjectView(R.id.feed_back_details)
        TextView feedBackDetails;

        ViewHolder1(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
