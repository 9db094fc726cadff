/*
 * Binds the home feed list and draws each message with a layout chosen by its numeric msgType.
 * getItemViewType maps msgType to a view type. getView inflates that type's layout on first use
 * and stores a holder in the view's tag; when the list hands back a recycled view of the same
 * type, it reads the holder from the tag instead. It then fills texts and loads images through the
 * HttpLoader from MyApplication. Canteen rows decode one or two dishes from JSON held in
 * msgDetail, while rows of types 4 and 5 are inflated but left unfilled. onClick passes clicked
 * views on to the Callback given to the constructor.
 */
package com.daldevex.ztx.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class MainFragmentListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * ListView needs view types from 0 to count minus 1. The types in use run from 1 to 6, so 7
     * covers them all, and type 0 is never returned.
     */
    private final int TYPE_COUNT = 7;
    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;
    private final int TYPE_THREE = 3;
    private final int TYPE_FOUR = 4;
    private final int TYPE_FIVE = 5;
    private final int TYPE_SIX = 6;

    /**
     * Held by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<HomeRequestBean.Content> mList;

    private Callback mCallback;
    /**
     * Type of the row getView is currently binding; getView sets it before branching.
     */
    private int currentType;
    private ListView listview;

    public MainFragmentListAdapter(List<HomeRequestBean.Content> mList, Callback callback) {
        this.mList = mList;
        this.mCallback = callback;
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
        // Keeps the first parent seen; the cast requires this adapter to sit in a ListView.
        if (listview == null) {
            listview = (ListView) parent;
        }


        currentType = getItemViewType(position);

        // Type 1 uses ViewHolderTwo with item_type2, so holder and layout numbers do not match the
        // type number.
        if (currentType == TYPE_ONE) {                                               //访客/住户
            ViewHolderTwo viewHolderTwo;
            if (convertView == null) {
                viewHolderTwo = new ViewHolderTwo();

                // With a null root, layout params set on the root of item_type2 are not applied to
                // the row.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type2, null);
                viewHolderTwo.park_time_tv_preparation = ((TextView) convertView.findViewById(R.id.park_time_tv_preparation));
                viewHolderTwo.park_text_vi = ((TextView) convertView.findViewById(R.id.park_text_vi));
                viewHolderTwo.park_im = ((ImageView) convertView.findViewById(R.id.park_im));
                viewHolderTwo.park_content = ((ImageView) convertView.findViewById(R.id.park_content));
                convertView.setTag(viewHolderTwo);
            } else {
                // The tag holds a ViewHolderTwo because the list passes back only views of the
                // same type into this branch.
                viewHolderTwo = ((ViewHolderTwo) convertView.getTag());
            }
            viewHolderTwo.park_time_tv_preparation.setText(mList.get(position).getCreateDate());
            viewHolderTwo.park_text_vi.setText(mList.get(position).getFromUser());
            viewHolderTwo.park_im.setImageResource(R.drawable.park);
            MyApplication.getHttpLoader().display(viewHolderTwo.park_content, mList.get(position).getImageTitle());
            viewHolderTwo.park_content.setImageResource(R.drawable.bg_park_message);


        } else if (currentType == TYPE_TWO) {                                         //餐厅
            ViewHolderOne viewHolderOne;
            if (convertView == null) {
                viewHolderOne = new ViewHolderOne();

                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type1, null);
                viewHolderOne.canteen_im = ((ImageView) convertView.findViewById(R.id.canteen_im));
                viewHolderOne.canteen_text_vi = ((TextView) convertView.findViewById(R.id.canteen_text_vi));
                viewHolderOne.canteen_food_iv = ((ImageView) convertView.findViewById(R.id.canteen_food_iv));
                viewHolderOne.canteen_time_tv_preparation = ((TextView) convertView.findViewById(R.id.canteen_time_tv_preparation));
                viewHolderOne.food_name_state = ((TextView) convertView.findViewById(R.id.food_name_state));
                viewHolderOne.food_name_1 = ((TextView) convertView.findViewById(R.id.food_name_1));
                viewHolderOne.food_name_price_1 = ((TextView) convertView.findViewById(R.id.food_name_price_1));
                viewHolderOne.food_name_2 = ((TextView) convertView.findViewById(R.id.food_name_2));
                viewHolderOne.food_name_price_2 = ((TextView) convertView.findViewById(R.id.food_name_price_2));
                viewHolderOne.ralativelayout = ((RelativeLayout) convertView.findViewById(R.id.relativelayout));
                convertView.setTag(viewHolderOne);
            } else {
                viewHolderOne = ((ViewHolderOne) convertView.getTag());
            }
            viewHolderOne.canteen_im.setImageResource(R.drawable.canteen);
            viewHolderOne.canteen_text_vi.setText(mList.get(position).getFromUser());
            MyApplication.getHttpLoader().display(viewHolderOne.canteen_food_iv, mList.get(position).getImageTitle());
            viewHolderOne.canteen_time_tv_preparation.setText(mList.get(position).getCreateDate());

            viewHolderOne.food_name_state.setText(mList.get(position).getMsgTitle());
            Log.i("msgDetails", mList.get(position).getMsgDetail());
            // 多个菜品以 & 分隔,各自为一段 JSON
            if (mList.get(position).getMsgDetail().contains("&")) {
                String[] ary = mList.get(position).getMsgDetail().split("&");
                Log.i("msgDetails", ary[0]);
                Gson gson = new Gson();
                MsgDetailsBean msgDetailsBean1 = gson.fromJson(ary[0], MsgDetailsBean.class);
                MsgDetailsBean msgDetailsBean2 = gson.fromJson(ary[1], MsgDetailsBean.class);
                // Example: a dish named Rice with num 2 shows "Rice   x2", and its cost goes to
                // the separate price text.
                viewHolderOne.food_name_1.setText(msgDetailsBean1.getName() + "   x" + msgDetailsBean1.getNum());
                viewHolderOne.food_name_price_1.setText("" + msgDetailsBean1.getCost());
                viewHolderOne.food_name_2.setText(msgDetailsBean2.getName() + "   x" + msgDetailsBean2.getNum());
                viewHolderOne.food_name_price_2.setText("" + msgDetailsBean2.getCost());
                // A recycled row may have hidden the second dish layout for a single dish.
                viewHolderOne.ralativelayout.setVisibility(View.VISIBLE);
            } else {
                Gson gson = new Gson();
                // Without an &, the whole msgDetail is parsed as the JSON of a single dish.
                MsgDetailsBean msgDetailsBean1 = gson.fromJson(mList.get(position).getMsgDetail(), MsgDetailsBean.class);
                viewHolderOne.food_name_1.setText(msgDetailsBean1.getName() + "   x" + msgDetailsBean1.getNum());
                viewHolderOne.food_name_price_1.setText("" + msgDetailsBean1.getCost());
                // GONE also removes the second dish layout from the row's height, so a one-dish
                // row is shorter.
                viewHolderOne.ralativelayout.setVisibility(View.GONE);
            }

        } else if (currentType == TYPE_FOUR) {                                        //报修派单
            ViewHolderThree viewHolderThree;
            if (convertView == null) {
                viewHolderThree = new ViewHolderThree();


                // The holder stays empty and no view is bound, so every type 4 row looks the same
                // whatever its message.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repair_personnel_item_work_order, null);


                convertView.setTag(viewHolderThree);
            } else {
                viewHolderThree = ((ViewHolderThree) convertView.getTag());
            }


        } else if (currentType == TYPE_SIX) {                                          //意见反馈
            ViewHolder holder;
            if (convertView == null) {

                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feegback_list_item, null);
                // The ViewHolder constructor binds its four fields through ButterKnife, so
                // feegback_list_item must contain all four ids.
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A feedback row shows the sender image from getImageTitle, the sender, the detail
            // text and the creation date.
            MyApplication.getHttpLoader().display(holder.personalInformationReplaceReIm, mList.get(position).getImageTitle());
            holder.feedbackUserName.setText(mList.get(position).getFromUser());
            holder.feedBackDetails.setText(mList.get(position).getMsgDetail());
            holder.feedbackTime.setText(mList.get(position).getCreateDate());
        } else if (currentType == TYPE_FIVE) {

            if (convertView == null) {
                ViewHolderThree viewHolderThree = new ViewHolderThree();
                // Types 4 and 5 inflate the same layout but are separate view types, so a recycled
                // row of one is never handed to the other.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repair_personnel_item_work_order, null);
                convertView.setTag(viewHolderThree);
            } else {
                ViewHolderThree viewHolderThree1 = (ViewHolderThree) convertView.getTag();
            }
        } else if (currentType == TYPE_THREE) {                                        //房屋小区报修
            ViewHolderThree viewHolderThree;
            if (convertView == null) {
                viewHolderThree = new ViewHolderThree();

                // Type 3 reuses ViewHolderThree with item_type3, whose view ids share their names
                // with the canteen layout.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type3, null);
                viewHolderThree.canteen_im = ((ImageView) convertView.findViewById(R.id.canteen_im));
                viewHolderThree.canteen_text_vi = ((TextView) convertView.findViewById(R.id.canteen_text_vi));
                viewHolderThree.canteen_food_iv = ((ImageView) convertView.findViewById(R.id.canteen_food_iv));
                viewHolderThree.canteen_time_tv_preparation = ((TextView) convertView.findViewById(R.id.canteen_time_tv_preparation));
                viewHolderThree.food_name_state = ((TextView) convertView.findViewById(R.id.food_name_state));
                viewHolderThree.repair_order_status = ((TextView) convertView.findViewById(R.id.repair_order_status));

                convertView.setTag(viewHolderThree);
            } else {
                viewHolderThree = ((ViewHolderThree) convertView.getTag());
            }

            viewHolderThree.canteen_im.setImageResource(R.drawable.home_icon_property);
            viewHolderThree.canteen_text_vi.setText(mList.get(position).getFromUser());
            MyApplication.getHttpLoader().display(viewHolderThree.canteen_food_iv, mList.get(position).getImageTitle());

            // Here msgDetail is shown as plain text and msgTitle as the order status, whereas
            // canteen rows parse msgDetail as JSON.
            viewHolderThree.food_name_state.setText(mList.get(position).getMsgDetail());
            viewHolderThree.canteen_time_tv_preparation.setText(mList.get(position).getCreateDate());
            viewHolderThree.repair_order_status.setText(mList.get(position).getMsgTitle());
        }

        // Each branch inflates convertView when it is null, so a row view is returned for every
        // type that getItemViewType can give.
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    //按消息类型 msgType 映射视图类型,未知类型画成工单行
    @Override
    public int getItemViewType(int position) {
        HomeRequestBean.Content bean = mList.get(position);
        String type = bean.getMsgType();
        // Types outside 1 to 6 get the plain row of type 5.
        int currentType = TYPE_FIVE;

        // Integer.parseInt throws NumberFormatException on a null or non-numeric msgType, so the
        // feed must send digits. For example, "2" gives TYPE_TWO and "9" stays TYPE_FIVE.
        switch (Integer.parseInt(type)) {
            case 1:
                currentType = TYPE_ONE;
                break;
            case 2:
                currentType = TYPE_TWO;
                break;
            case 3:
                currentType = TYPE_THREE;
                break;
            case 4:
                currentType = TYPE_FOUR;
                break;
            case 5:
                currentType = TYPE_FIVE;
                break;
            case 6:
                currentType = TYPE_SIX;
                break;
        }

        return currentType;
    }


    public interface Callback {
        /**
         * Receives each view passed to this adapter's onClick.
         */
        void click(View v);
    }

    @Override
    public void onClick(View v) {
        //执行回调
        mCallback.click(v);
    }

    /**
     * 餐厅订单
     */
    class ViewHolderOne {
        ImageView canteen_im;
        TextView canteen_text_vi;
        ImageView canteen_food_iv;
        TextView canteen_time_tv_1;
        TextView canteen_time_tv_preparation;
        TextView food_name_state;
        TextView food_name_1;
        TextView food_name_price_1;
        TextView food_name_2;
        TextView food_name_price_2;

        /**
         * Holds the second dish; getView shows or hides it according to how many dishes msgDetail
         * holds.
         */
        RelativeLayout ralativelayout;
    }

    /**
     * 通知
     */
    class ViewHolderTwo {
        ImageView park_im;
        TextView park_text_vi;
        TextView park_time_tv_1;
        TextView park_time_tv_preparation;
        ImageView park_content;
    }

    /**
     * 房屋派单,报修,保洁
     */
    class ViewHolderThree {
        ImageView canteen_im;
        TextView canteen_text_vi;
        TextView canteen_time_tv_preparation;
        TextView food_name_state;
        TextView tv_massage_titile;
        ImageView canteen_food_iv;
        TextView repair_order_status;
    }

    class ViewHolder {
        @InjectView(R.id.personal_information_replace_re_im)
        CircleImageView personalInformationReplaceReIm;
        @InjectView(R.id.feedback_user_name)
        TextView feedbackUserName;
        @InjectView(R.id.feedback_time)
        TextView feedbackTime;
        @InjectView(R.id.feed_back_details)
        TextView feedBackDetails;


        ViewHolder(View view) {
            // Must run before any field is read; getView calls it once for each feedback row it
            // inflates.
            ButterKnife.inject(this, view);
        }
    }
}
