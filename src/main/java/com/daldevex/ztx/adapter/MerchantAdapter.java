/*
 * Shows a list of home-feed messages and picks one of several row layouts for each item.
 * getItemViewType turns each item's numeric message type into a row type. getView inflates or
 * reuses a row of that type, keeps its child views in a holder stored as the row's tag, and fills
 * them from the item. Food orders carry their dishes as JSON text that Gson parses, and feedback
 * rows bind their views through ButterKnife. onClick passes clicks straight to the Callback given
 * at construction.
 */
package com.daldevex.ztx.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class MerchantAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * Backing list read by every count, item, type and bind call; it is stored by reference, not
	 * copied.
	 */
	private List<HomeRequestBean.Content> mList;
	/**
	 * Set from the parent on the first getView call; the cast requires the adapter to be attached
	 * to a ListView.
	 */
	private ListView listview;

	/**
	 * The list view accepts type ids from 0 to TYPE_COUNT - 1, so 7 covers the ids 1 to 6 that
	 * getItemViewType returns.
	 */
	private final int TYPE_COUNT = 7;
	private final int TYPE_ONE = 1;
	private final int TYPE_TWO = 2;
	private final int TYPE_THREE = 3;
	private final int TYPE_FOUR = 4;
	private final int TYPE_FIVE = 5;
	private final int TYPE_SIX = 6;
	/**
	 * Type of the row being built; each getView call overwrites it.
	 */
	private int currentType;
	private Callback mCallback;
	
	/**
	 * Receiver for the clicks that reach onClick.
	 */
	public interface Callback {
		public void click(View v);
	}
	
	public MerchantAdapter(List<HomeRequestBean.Content> mList,Callback callback) {
		this.mList = mList;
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
	 * The list view hands back only a recycled row of the same view type, so a non-null
	 * convertView carries the holder class that this branch stored as its tag. A reused row still
	 * shows the last item's values, so each branch must set every field it displays.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (listview == null) {
			listview = (ListView) parent;
		}
		currentType = getItemViewType(position);
		// Type 1 uses the item_type2 layout with ViewHolderTwo.
		if (currentType == TYPE_ONE) {

			ViewHolderTwo viewHolderTwo;
			if (convertView == null) {
				viewHolderTwo = new ViewHolderTwo();
				// Inflating with a null parent gives the row no root layout params, so the list
				// view supplies its own.
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_type2, null);
				viewHolderTwo.park_time_tv_preparation = (TextView) convertView
						.findViewById(R.id.park_time_tv_preparation);
				viewHolderTwo.park_text_vi = (TextView) convertView
						.findViewById(R.id.park_text_vi);
				viewHolderTwo.park_im = (ImageView) convertView
						.findViewById(R.id.park_im);
				viewHolderTwo.park_content = (ImageView) convertView
						.findViewById(R.id.park_content);
				convertView.setTag(viewHolderTwo);
			} else {
				viewHolderTwo = (ViewHolderTwo) convertView.getTag();
			}

			viewHolderTwo.park_time_tv_preparation.setText(mList.get(position)
					.getCreateDate());
			viewHolderTwo.park_text_vi.setText(mList.get(position)
					.getFromUser());
			viewHolderTwo.park_im.setImageResource(R.drawable.park);
			MyApplication.getHttpLoader().display(viewHolderTwo.park_content,
					mList.get(position).getImageTitle());
			viewHolderTwo.park_content.setImageResource(R.drawable.bg_park_message);
		} else if (currentType == TYPE_TWO) {
			ViewHolderOne viewHolderOne;
			if (convertView == null) {
				viewHolderOne = new ViewHolderOne();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_type1, null);
				viewHolderOne.canteen_im = (ImageView) convertView
						.findViewById(R.id.canteen_im);
				viewHolderOne.canteen_text_vi = (TextView) convertView
						.findViewById(R.id.canteen_text_vi);
				viewHolderOne.canteen_food_iv = (ImageView) convertView
						.findViewById(R.id.canteen_food_iv);
				viewHolderOne.canteen_time_tv_preparation = (TextView) convertView
						.findViewById(R.id.canteen_time_tv_preparation);
				viewHolderOne.food_name_state = (TextView) convertView
						.findViewById(R.id.food_name_state);
				viewHolderOne.food_name_1 = (TextView) convertView
						.findViewById(R.id.food_name_1);
				viewHolderOne.food_name_price_1 = (TextView) convertView
						.findViewById(R.id.food_name_price_1);
				viewHolderOne.food_name_2 = (TextView) convertView
						.findViewById(R.id.food_name_2);
				viewHolderOne.food_name_price_2 = (TextView) convertView
						.findViewById(R.id.food_name_price_2);
				viewHolderOne.ralativelayout = (RelativeLayout) convertView
						.findViewById(R.id.relativelayout);
				convertView.setTag(viewHolderOne);
			} else {
				viewHolderOne = (ViewHolderOne) convertView.getTag();
			}

			viewHolderOne.canteen_im.setImageResource(R.drawable.canteen);
			viewHolderOne.canteen_text_vi.setText(mList.get(position).getFromUser());
			MyApplication.getHttpLoader().display(viewHolderOne.canteen_food_iv, mList.get(position).getImageTitle());
			viewHolderOne.canteen_time_tv_preparation.setText(mList.get(
					position).getCreateDate());
			viewHolderOne.food_name_state.setText(mList.get(position)
					.getMsgTitle());
			
			Log.i("msgDetails", mList.get(position).getMsgDetail());
			// The detail holds one or two JSON items joined by '&'
			if (mList.get(position).getMsgDetail().contains("&")) {
				String msgDetails = mList.get(position).getMsgDetail();

				// Only the first two parts are read; for example "{a}&{b}" gives ary[0] = "{a}"
				// and ary[1] = "{b}", one for each dish row.
				String[] ary = msgDetails.split("&");
				Log.i("msgDetails", ary[0]);
				Gson gson = new Gson();
				MsgDetailsBean msgDetailsBean1 = gson.fromJson(ary[0],
						MsgDetailsBean.class);
				MsgDetailsBean msgDetailsBean2 = gson.fromJson(ary[1],
						MsgDetailsBean.class);

				// A dish line is the name, three spaces, then x and the count: a name of Rice with
				// num 2 gives "Rice   x2". The cost goes in its own view.
				viewHolderOne.food_name_1.setText(msgDetailsBean1.getName() + "   x"
						+ msgDetailsBean1.getNum());
				viewHolderOne.food_name_price_1.setText(msgDetailsBean1.getCost() + "");

				viewHolderOne.food_name_2.setText(msgDetailsBean2.getName() + "   x"
						+ msgDetailsBean2.getNum());
				viewHolderOne.food_name_price_2.setText(msgDetailsBean2.getCost() + "");
				// A recycled row may have hidden the second food row for a single item.
				viewHolderOne.ralativelayout.setVisibility(View.VISIBLE);
			} else {
				Gson gson = new Gson();
				// Without '&' the whole detail is parsed as one dish, and the second dish row is
				// hidden.
				MsgDetailsBean msgDetailsBean1 = gson.fromJson(mList.get(position)
						.getMsgDetail(), MsgDetailsBean.class);
				viewHolderOne.food_name_1.setText(msgDetailsBean1.getName() + "   x"
						+ msgDetailsBean1.getNum());
				viewHolderOne.food_name_price_1.setText(msgDetailsBean1.getCost() + "");
				viewHolderOne.ralativelayout.setVisibility(View.GONE);
			}
		} else if (currentType == TYPE_FOUR) {
			// Types 4 and 5 inflate the work-order layout with an empty ViewHolderThree as the tag
			// and bind no item data.
			if (convertView == null) {
				ViewHolderThree viewHolderThree = new ViewHolderThree();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.repair_personnel_item_work_order, null);
				convertView.setTag(viewHolderThree);
				
			}else{
				ViewHolderThree viewHolderThree =(ViewHolderThree) convertView.getTag();
			}

		} else if (currentType == TYPE_THREE) {

			ViewHolderThree viewHolderThree;
			if (convertView == null) {
				viewHolderThree = new ViewHolderThree();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_type3, null);
				viewHolderThree.canteen_im = (ImageView) convertView
						.findViewById(R.id.canteen_im);
				viewHolderThree.canteen_text_vi = (TextView) convertView
						.findViewById(R.id.canteen_text_vi);
				viewHolderThree.canteen_food_iv = (ImageView) convertView
						.findViewById(R.id.canteen_food_iv);
				viewHolderThree.canteen_time_tv_preparation = (TextView) convertView
						.findViewById(R.id.canteen_time_tv_preparation);
				viewHolderThree.food_name_state = (TextView) convertView
						.findViewById(R.id.food_name_state);
				viewHolderThree.repair_order_status = (TextView) convertView
						.findViewById(R.id.repair_order_status);

				convertView.setTag(viewHolderThree);
			} else {
				viewHolderThree = (ViewHolderThree) convertView.getTag();
			}

			
			// Type 3 puts the detail text in the state view and the title in the status view,
			// while type 2 puts the title in the state view.
			viewHolderThree.canteen_im.setImageResource(R.drawable.home_icon_property);
			viewHolderThree.canteen_text_vi.setText(mList.get(position).getFromUser());
			MyApplication.getHttpLoader().display(viewHolderThree.canteen_food_iv, mList.get(position).getImageTitle());
			viewHolderThree.food_name_state.setText(mList.get(position).getMsgDetail());
			viewHolderThree.canteen_time_tv_preparation.setText(mList.get(position).getCreateDate());
			viewHolderThree.repair_order_status.setText(mList.get(position).getMsgTitle());
			
			
		} else if (currentType ==TYPE_SIX) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.feegback_list_item, null);
				// The ViewHolder constructor injects its views from the new row, so its fields are
				// filled before the tag is stored.
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
				
			}else{
				holder = (ViewHolder)convertView.getTag();
			}

			// Type 6 feedback rows load the item's image URL into the round avatar view.
			MyApplication.getHttpLoader().display(holder.personalInformationReplaceReIm, mList.get(position).getImageTitle());
			holder.feedbackUserName.setText(mList.get(position).getFromUser());
			holder.feedBackDetails.setText(mList.get(position).getMsgDetail());
			holder.feedbackTime.setText(mList.get(position).getCreateDate());
			

		}else if (currentType ==TYPE_FIVE) {
			if (convertView == null) {
				ViewHolderThree viewHolderThree = new ViewHolderThree();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.repair_personnel_item_work_order, null);
				convertView.setTag(viewHolderThree);
			}else{
				ViewHolderThree viewHolderThree =(ViewHolderThree) convertView.getTag();
			}

		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		HomeRequestBean.Content bean = mList.get(position);
		// msgType is text; a value that is not an integer makes parseInt throw
		// NumberFormatException, and the row cannot be built.
		int type = Integer.parseInt(bean.getMsgType());
		// Values 1 to 6 map to the TYPE constant with the same number; for example "3" gives
		// TYPE_THREE.
		switch (type) {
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

		// Any other value gets the plain row of type 5.
		default:
			type = TYPE_FIVE;
			break;
		}
		return type;
	}

	/**
	 * Holder for type 2 food-order rows: one or two dish lines with prices, and ralativelayout is
	 * the part hidden when only one dish is given.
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

		RelativeLayout ralativelayout;

		TextView food_name_2;
		TextView food_name_price_2;

	}

	/**
	 * Holder for type 1 rows.
	 */
	class ViewHolderTwo {
		TextView park_time_tv_preparation;
		TextView park_text_vi;
		TextView park_time_tv_1;
		ImageView park_im;
		ImageView park_content;

	}

	/**
	 * Holder for type 3 rows; types 4 and 5 store an instance whose fields are never set.
	 */
	class ViewHolderThree {

		ImageView canteen_im;
		TextView canteen_text_vi;
		ImageView canteen_food_iv;
		TextView canteen_time_tv_preparation;
		TextView food_name_state;
		TextView tv_massage_titile;
		TextView repair_order_status;
	}

	

	/**
	 * Holder for type 6 feedback rows; ButterKnife.inject fills its annotated fields through
	 * MerchantAdapter$ViewHolder$$ViewInjector.inject.
	 */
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
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Passes the clicked view to the Callback given at construction; a null callback makes this
	 * throw NullPointerException.
	 */
	@Override
	public void onClick(View v) {
		mCallback.click(v);
	}
 
	
}
