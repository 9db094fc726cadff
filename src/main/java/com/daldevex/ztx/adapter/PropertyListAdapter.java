/*
 * Turns a list of HomeRequestBean.Content items into ListView rows whose layout depends on each
 * item's msgType. getItemViewType maps the msgType string to a view type id. getView uses that id
 * to choose a layout and a holder class. On first use it inflates the layout, finds its child
 * views and keeps them in a holder stored as the view's tag. On every call it fills the views from
 * the item at that position, decoding the msgDetail of type-two items as JSON with Gson.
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

public class PropertyListAdapter extends BaseAdapter {

	/**
	 * Held by reference from the constructor, so getCount, getItem and each bind read the caller's
	 * list directly; a null list makes getCount throw.
	 */
	private List<HomeRequestBean.Content> mList;
	/**
	 * These are the view type ids returned by getItemViewType: 1, 2, 3, 5 and 6. Ids 0 and 4 are
	 * never returned.
	 */
	private final int TYPE_COUNT = 6;
	private final int TYPE_ONE = 1;
	private final int TYPE_TWO = 2;
	private final int TYPE_Three = 3;
	private final int TYPE_FIVE = 5;
	private final int TYPE_SIX = 6;
	/**
	 * Set at the start of each getView call and read only within that same call.
	 */
	private int currentType;
	private ListView listview;

	public PropertyListAdapter(List<HomeRequestBean.Content> mList) {
		super();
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

		ViewHolderOne viewholderone = null;
		ViewHolderTwo viewholderTwo = null;
		if (listview == null) {
			listview = (ListView) parent;
		}

		// The type fixes which layout and holder class a row carries. ListView passes back only a
		// convertView of the same type, so each getTag cast below matches the holder stored at
		// inflation.
		currentType = getItemViewType(position);

		// Type one inflates item_type2 and uses ViewHolderTwo.
		if (currentType == TYPE_ONE) {
			if (convertView == null) {
				viewholderTwo = new ViewHolderTwo();
				// Inflating with a null root means the layout_ attributes on the layout's root are
				// not applied against parent.
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_type2, null);
				viewholderTwo.park_time_tv_preparation = (TextView) convertView
						.findViewById(R.id.park_time_tv_preparation);
				viewholderTwo.park_text_vi = (TextView) convertView
						.findViewById(R.id.park_text_vi);
				viewholderTwo.park_im = (ImageView) convertView
						.findViewById(R.id.park_im);
				viewholderTwo.park_content = (ImageView) convertView
						.findViewById(R.id.park_content);
				// Keeping the holder in the tag lets a recycled view skip the findViewById
				// lookups.
				convertView.setTag(viewholderTwo);
			} else {
				viewholderTwo = (ViewHolderTwo) convertView.getTag();
			}

			viewholderTwo.park_time_tv_preparation.setText(mList.get(position)
					.getCreateDate());

			viewholderTwo.park_text_vi.setText(mList.get(position)
					.getFromUser());
			
			viewholderTwo.park_im.setImageResource(R.drawable.park);
			
			MyApplication.getHttpLoader().display(
					viewholderTwo.park_content, mList.get(position)
							.getImageTitle());
			viewholderTwo.park_content.setImageResource(R.drawable.bg_park_message);
		} else if (currentType == TYPE_TWO) {
			if (convertView == null) {
				viewholderone = new ViewHolderOne();
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_type1, null);
				viewholderone.canteen_im = (ImageView) convertView
						.findViewById(R.id.canteen_im);
				viewholderone.canteen_text_vi = (TextView) convertView
						.findViewById(R.id.canteen_text_vi);
				viewholderone.canteen_food_iv = (ImageView) convertView
						.findViewById(R.id.canteen_food_iv);
				viewholderone.canteen_time_tv_preparation = (TextView) convertView
						.findViewById(R.id.canteen_time_tv_preparation);
				viewholderone.food_name_state = (TextView) convertView
						.findViewById(R.id.food_name_state);
				viewholderone.food_name_1 = (TextView) convertView
						.findViewById(R.id.food_name_1);
				viewholderone.food_name_price_1 = (TextView) convertView
						.findViewById(R.id.food_name_price_1);
				viewholderone.food_name_2 = (TextView) convertView
						.findViewById(R.id.food_name_2);
				viewholderone.food_name_price_2 = (TextView) convertView
						.findViewById(R.id.food_name_price_2);
				viewholderone.ralativelayout = (RelativeLayout) convertView
						.findViewById(R.id.relativelayout);
				convertView.setTag(viewholderone);
			} else {
				viewholderone = (ViewHolderOne) convertView.getTag();
			}
			viewholderone.canteen_im.setImageResource(R.drawable.canteen);
	      viewholderone.canteen_text_vi.setText(mList.get(position).getFromUser());
	         MyApplication.getHttpLoader().display(viewholderone.canteen_food_iv,
						mList.get(position).getImageTitle());

			viewholderone.canteen_time_tv_preparation.setText(mList
					.get(position).getCreateDate());

			viewholderone.food_name_state.setText(mList.get(position)
					.getMsgTitle());
			
			// two dishes are joined with '&', each one a JSON object
			if(mList.get(position).getMsgDetail().contains("&")){
				// Only ary[0] and ary[1] are read, so any further parts are ignored. For example,
				// a first dish with name Rice and num 2 shows as "Rice   x2" in food_name_1.
				String[] ary = mList.get(position).getMsgDetail().split("&");
				Log.i("msgDetails", ary[0]);
				Gson gson = new Gson();
				MsgDetailsBean msgDetailsBean1 = gson.fromJson(ary[0], MsgDetailsBean.class);
				MsgDetailsBean msgDetailsBean2 = gson.fromJson(ary[1], MsgDetailsBean.class);
				viewholderone.food_name_1.setText(msgDetailsBean1.getName() + "   x"
						+ msgDetailsBean1.getNum());
				// Concatenating with "" hands setText a string whatever type getCost returns;
				// setText with an int would be taken as a resource id.
				viewholderone.food_name_price_1
							.setText("" + msgDetailsBean1.getCost());


				viewholderone.food_name_2.setText(msgDetailsBean2.getName() + "   x"
										+ msgDetailsBean2.getNum());
				viewholderone.food_name_price_2
										.setText("" + msgDetailsBean2.getCost());
				// A recycled row may have hidden ralativelayout for a single dish.
				viewholderone.ralativelayout.setVisibility(View.VISIBLE);
				
			}else{
				// Without '&' the whole detail is one JSON object. The second dish's block is set
				// to GONE, so it takes no space and a recycled row shows nothing left over from
				// its last item.
				Gson gson = new Gson();
				MsgDetailsBean msgDetailsBean1 = gson.fromJson(mList.get(position)
						.getMsgDetail(), MsgDetailsBean.class);
				viewholderone.food_name_1.setText(msgDetailsBean1.getName() + "   x"
						+ msgDetailsBean1.getNum());
			viewholderone.food_name_price_1
							.setText("" + msgDetailsBean1.getCost());
			viewholderone.ralativelayout
							.setVisibility(View.GONE);
			}


		} else if (currentType == TYPE_SIX) {
			// Only this branch uses the annotated ViewHolder; its constructor binds the four views
			// through ButterKnife.
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.feegback_list_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			 MyApplication.getHttpLoader().display(
					 holder.personalInformationReplaceReIm, mList.get(position).getImageTitle());
            holder.feedbackUserName.setText(mList.get(position).getFromUser());
            holder.feedBackDetails.setText(mList.get(position).getMsgDetail());
            holder.feedbackTime.setText(mList.get(position).getCreateDate());
		} else if (currentType == TYPE_FIVE) {
			if (convertView == null) {
				ViewHolderThree holder = new ViewHolderThree();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.repair_personnel_item_work_order, null);
				convertView.setTag(holder);
			} else {
				ViewHolderThree tag = (ViewHolderThree) convertView.getTag();
			}

		} else if (currentType == TYPE_Three) {
			// This branch reuses the canteen ids with item_type3. Here msgDetail goes to
			// food_name_state and msgTitle to repair_order_status, the reverse of type two, which
			// puts msgTitle in food_name_state.
			ViewHolderThree viewholderThree = null;
			if (convertView == null) {
				viewholderThree = new ViewHolderThree();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_type3, null);
				viewholderThree.canteen_im = (ImageView) convertView
						.findViewById(R.id.canteen_im);
				viewholderThree.canteen_text_vi = (TextView) convertView
						.findViewById(R.id.canteen_text_vi);
				viewholderThree.canteen_food_iv = (ImageView) convertView
						.findViewById(R.id.canteen_food_iv);

				viewholderThree.canteen_time_tv_preparation = (TextView) convertView
						.findViewById(R.id.canteen_time_tv_preparation);
				viewholderThree.food_name_state = (TextView) convertView
						.findViewById(R.id.food_name_state);
				viewholderThree.repair_order_status = (TextView) convertView
						.findViewById(R.id.repair_order_status);
				convertView.setTag(viewholderThree);
			} else {
				viewholderThree = (ViewHolderThree) convertView.getTag();
			}

			viewholderThree.canteen_im
					.setImageResource(R.drawable.home_icon_property);
			viewholderThree.canteen_text_vi.setText(mList.get(position)
					.getFromUser());
			MyApplication.getHttpLoader().display(
					viewholderThree.canteen_food_iv, mList.get(position)
							.getImageTitle());
			viewholderThree.food_name_state.setText(mList.get(position)
					.getMsgDetail());
			viewholderThree.canteen_time_tv_preparation.setText(mList.get(
					position).getCreateDate());
			viewholderThree.repair_order_status.setText(mList.get(position)
					.getMsgTitle());

		}

		// Each type getItemViewType can return has a branch that inflates when convertView is
		// null, so a non-null view is returned for every row.
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// view types are used as indices up to TYPE_SIX, so the count must exceed it
		return TYPE_COUNT + 1;
	}

	/**
	 * A null or non-numeric msgType makes Integer.valueOf throw NumberFormatException. Values
	 * other than 1, 2, 3, 5 and 6 get the plain row of type 5.
	 */
	@Override
	public int getItemViewType(int position) {
		// For example, "2" gives TYPE_TWO and "4" falls to the default and gives TYPE_FIVE.
		int msgType = Integer.valueOf(mList.get(position).getMsgType());
		int type;
		switch (msgType) {
		case 1:
			type = TYPE_ONE;
			break;
		case 2:
			type = TYPE_TWO;
			break;
		case 3:
			type = TYPE_Three;
			break;
		case 5:
			type = TYPE_FIVE;
			break;
		case 6:
			type = TYPE_SIX;
			break;
		default:
			type = TYPE_FIVE;
			break;
		}

		return type;
	}

	/**
	 * Holds the views of an item_type1 row. ralativelayout wraps the second dish and is shown or
	 * hidden per item.
	 */
	class ViewHolderOne {
		ImageView canteen_im, canteen_food_iv;
		TextView canteen_text_vi, canteen_time_tv_preparation,
				canteen_time_tv_1, food_name_state, food_name_1,
				food_name_price_1, food_name_2, food_name_price_2;
        RelativeLayout ralativelayout;
	}

	/**
	 * Holds the views of an item_type2 row, used for type one.
	 */
	class ViewHolderTwo {

		TextView park_time_tv_preparation, park_text_vi, park_time_tv_1;
		ImageView park_im, park_content;

	}

	/**
	 * Filled by type three from item_type3. Type five creates one only to store as the tag of its
	 * row.
	 */
	class ViewHolderThree {
		ImageView canteen_im, canteen_food_iv;
		TextView canteen_text_vi, tv_massage_titile,
				canteen_time_tv_preparation, food_name_state,
				repair_order_status;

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

		/**
		 * ButterKnife.inject routes to that injector's inject, which fills the four fields from
		 * view or throws if an id is missing.
		 */
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
