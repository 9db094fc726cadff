/*
 * Binds a list of repair records to a ListView and picks one of six row layouts from each record's
 * report status text. getItemViewType maps status "1" to "6" onto the type constants. getView uses
 * that type to inflate or reuse the matching layout, cache its child views in a holder stored as
 * the view's tag, and fill in repair type, report date and user name. Status "1" rows get a click
 * listener that passes the clicked view and row position to the Callback given to the constructor,
 * while other statuses show fixed labels. The list and callback are set only in the constructor,
 * and currentType, posi and listview are rewritten as rows are bound.
 */
package com.daldevex.ztx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.PropertyMaintenanceBean;

import java.util.List;

public class MaintenancePropertyListAdapter extends BaseAdapter implements
		OnClickListener {

	/**
	 * Held by reference, not copied, so changes the caller makes to this list appear after
	 * notifyDataSetChanged; it must not be null, since getCount calls size() on it.
	 */
	private List<PropertyMaintenanceBean.RepairList> mList;

	/**
	 * Taken from the parent on the first getView call; the cast assumes the adapter is attached to
	 * a ListView.
	 */
	private ListView listview;
	/**
	 * Type of the row being bound, overwritten on every getView call, so it only describes the
	 * latest row.
	 */
	private int currentType;
	/**
	 * Position of the row most recently bound as status "1". Other row types leave it unchanged,
	 * so it is not necessarily the row that was clicked.
	 */
	private int posi;
	/**
	 * Reported as the number of view types; the types returned are 1 to 6, which fall within the 0
	 * to 6 range this count allows, and 0 is never returned.
	 */
	private final int TYPE_COUNT = 7;
	/**
	 * Type for status "1" and for any unrecognized status; it is bound with the item_4 layout.
	 */
	private final int TYPE_One = 1;
	private final int TYPE_Two = 2;
	private final int TYPE_Three = 3;
	private final int TYPE_Four = 4;
	private final int TYPE_Five = 5;
	private final int TYPE_Six = 6;
	/**
	 * Receives clicks on row controls; index is the adapter position of the row.
	 */
	public interface Callback{
		void click(View v,int index);
	}

	private Callback mCallback;
	/**
	 * Neither argument is checked for null: a null list fails in getCount, and a null callback
	 * fails only when a click arrives.
	 */
	public MaintenancePropertyListAdapter(List<PropertyMaintenanceBean.RepairList> mList,
										  Callback mCallback) {
		this.mList = mList;
		this.mCallback=mCallback;
	}

	/**
	 * Reports posi, the last status "1" row bound, not a position derived from v; the per-row
	 * listeners set in getView carry their own position instead.
	 */
	public void onClick(View v) {
		mCallback.click(v,posi);
	}

	/**
	 * Counts every record, including those whose status is outside "1" to "6", since those still
	 * render as status "1" rows.
	 */
	public int getCount() {
		return mList.size();
	}

	/**
	 * Returns the RepairList record itself; position must be within 0 to getCount()-1 or List.get
	 * throws.
	 */
	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * Ids are positions, so a row's id changes when items are inserted or removed before it.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolderSix viewHolderSix = null;
		ViewHolderFive viewHolderFive = null;
		ViewHolderFour viewHolderFour = null;
		ViewHolderThree viewHolderThree = null;
		ViewHolderTwo viewHolderTwo = null;
		ViewHolderOne viewHolderOne = null;
		if (listview == null) {
			listview = (ListView) parent;
		}
		// The ListView hands back a convertView only from rows of the same type, so each branch
		// can cast the tag to its own holder class.
		currentType = getItemViewType(position);
		// Status "1" rows use the item_4 layout and ViewHolderFour; holder numbers do not follow
		// the type numbers.
		if (currentType == TYPE_One) {
			if (convertView == null) {
				viewHolderFour = new ViewHolderFour();
				// Inflating with a null parent drops the root layout parameters from the XML, so
				// the list supplies default ones.
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.maintenance_status_list_item_4, null);
				viewHolderFour.types_of_maintenance_problems_button_4_text = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_4_text);
				viewHolderFour.types_of_maintenance_problems_4 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_4);
				viewHolderFour.types_of_maintenance_problems_time_4 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_time_4);
				viewHolderFour.types_of_maintenance_problems_button_4 = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_4);
				viewHolderFour.maintenance_status_list_item_name_4 = (TextView) convertView
						.findViewById(R.id.maintenance_status_list_item_name_4);
				// The holder is stored as the tag so later binds of a recycled row skip the
				// findViewById lookups.
				convertView.setTag(viewHolderFour);
			} else {
				viewHolderFour = (ViewHolderFour) convertView.getTag();

			}
			viewHolderFour.types_of_maintenance_problems_4.setText(mList
					.get(position).getRepairType());
			viewHolderFour.types_of_maintenance_problems_time_4.setText(mList
					.get(position).getReportDate());
			viewHolderFour.maintenance_status_list_item_name_4.setText(mList
					.get(position).getUsername());
			posi = position;
			// A new listener is attached on every bind and replaces the one from the row's
			// previous position, so a click reports the position the row now shows; a view
			// recycled from row 0 to row 12 reports 12.
			viewHolderFour.types_of_maintenance_problems_button_4_text
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							mCallback.click(v,position);
						}
					});
		} else if (currentType == TYPE_Two) {
			// Status "2" uses item_6 and ViewHolderSix and only sets the three texts; no listener
			// is attached.
			if (convertView == null) {
				viewHolderSix = new ViewHolderSix();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.maintenance_status_list_item_6, null);
				viewHolderSix.types_of_maintenance_problems_6 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_6);
				viewHolderSix.types_of_maintenance_problems_time_6 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_time_6);
				viewHolderSix.types_of_maintenance_problems_button_6 = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_6);
				viewHolderSix.maintenance_status_list_item_name_6 = (TextView) convertView
						.findViewById(R.id.maintenance_status_list_item_name_6);
				convertView.setTag(viewHolderSix);
			} else {
				viewHolderSix = (ViewHolderSix) convertView.getTag();

			}
			viewHolderSix.types_of_maintenance_problems_6.setText(mList
					.get(position).getRepairType());
			viewHolderSix.types_of_maintenance_problems_time_6.setText(mList
					.get(position).getReportDate());
			viewHolderSix.maintenance_status_list_item_name_6.setText(mList
					.get(position).getUsername());
		} else if (currentType == TYPE_Three) {
			// Status "3" uses item_1 and ViewHolderOne.
			if (convertView == null) {
				viewHolderOne = new ViewHolderOne();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.maintenance_status_list_item_1, null);
				viewHolderOne.types_of_maintenance_problems_1 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_1);
				viewHolderOne.types_of_maintenance_problems_time_1 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_time_1);
				viewHolderOne.types_of_maintenance_problems_button_1 = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_1);
				viewHolderOne.maintenance_status_list_item_name_1 = (TextView) convertView
						.findViewById(R.id.maintenance_status_list_item_name_1);
				viewHolderOne.types_of_maintenance_problems_button_1_text = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_1_text);
				viewHolderOne.types_of_maintenance_problems = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems);
				viewHolderOne.types_of_maintenance_problems_1_text = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_1_text);
				convertView.setTag(viewHolderOne);
			} else {
				viewHolderOne = (ViewHolderOne) convertView.getTag();

			}
			// Visibility is set on every bind, for new and recycled rows alike, so the row always
			// shows the types_of_maintenance_problems block with a fixed label in place of
			// button_1.
			viewHolderOne.types_of_maintenance_problems_button_1
					.setVisibility(View.GONE);
			viewHolderOne.types_of_maintenance_problems
					.setVisibility(View.VISIBLE);
			viewHolderOne.types_of_maintenance_problems_1_text.setText("已确定");
			viewHolderOne.types_of_maintenance_problems_1.setText(mList.get(
					position).getRepairType());
			viewHolderOne.types_of_maintenance_problems_time_1.setText(mList
					.get(position).getReportDate());
			viewHolderOne.maintenance_status_list_item_name_1.setText(mList
					.get(position).getUsername());
		} else if (currentType == TYPE_Four) {
			// Status "4" uses item_2 with ViewHolderTwo and swaps button_2 for the linear block
			// with its fixed label.
			if (convertView == null) {
				viewHolderTwo = new ViewHolderTwo();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.maintenance_status_list_item_2, null);
				viewHolderTwo.types_of_maintenance_problems_2 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_2);
				viewHolderTwo.types_of_maintenance_problems_time_2 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_time_2);
				viewHolderTwo.types_of_maintenance_problems_button_2 = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_2);
				viewHolderTwo.maintenance_status_list_item_name_2 = (TextView) convertView
						.findViewById(R.id.maintenance_status_list_item_name_2);
				viewHolderTwo.types_of_maintenance_problems_button_2_text = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_2_text);
				viewHolderTwo.types_of_maintenance_problems_button_2_linear = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_2_linear);
				viewHolderTwo.types_of_maintenance_problems_button_2_linear_text = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_2_linear_text);

				convertView.setTag(viewHolderTwo);
			} else {
				viewHolderTwo = (ViewHolderTwo) convertView.getTag();

			}
			viewHolderTwo.types_of_maintenance_problems_button_2
					.setVisibility(View.GONE);
			viewHolderTwo.types_of_maintenance_problems_button_2_linear
					.setVisibility(View.VISIBLE);
			viewHolderTwo.types_of_maintenance_problems_button_2_linear_text
					.setText("维修员到达");

			viewHolderTwo.types_of_maintenance_problems_2.setText(mList.get(
					position).getRepairType());
			viewHolderTwo.types_of_maintenance_problems_time_2.setText(mList
					.get(position).getReportDate());
			viewHolderTwo.maintenance_status_list_item_name_2.setText(mList
					.get(position).getUsername());
		} else if (currentType == TYPE_Five) {
			// Status "5" uses item_5 with ViewHolderFive and makes the same swap as status "4",
			// with another fixed label.
			if (convertView == null) {
				viewHolderFive = new ViewHolderFive();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.maintenance_status_list_item_5, null);
				viewHolderFive.types_of_maintenance_problems_5 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_5);
				viewHolderFive.types_of_maintenance_problems_time_5 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_time_5);
				viewHolderFive.types_of_maintenance_problems_button_5 = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_5);
				viewHolderFive.types_of_maintenance_problems_button_5_text = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_5_text);
				viewHolderFive.types_of_maintenance_problems_button_5linear_text = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_5linear_text);
				viewHolderFive.types_of_maintenance_problems_button_5linear = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_5linear);
				viewHolderFive.maintenance_status_list_item_name_5 = (TextView) convertView
						.findViewById(R.id.maintenance_status_list_item_name_5);

				convertView.setTag(viewHolderFive);
			} else {
				viewHolderFive = (ViewHolderFive) convertView.getTag();

			}

			viewHolderFive.types_of_maintenance_problems_button_5
					.setVisibility(View.GONE);
			viewHolderFive.types_of_maintenance_problems_button_5linear
					.setVisibility(View.VISIBLE);
			viewHolderFive.types_of_maintenance_problems_button_5linear_text
					.setText("已完成");

			viewHolderFive.types_of_maintenance_problems_5.setText(mList.get(
					position).getRepairType());
			viewHolderFive.types_of_maintenance_problems_time_5.setText(mList
					.get(position).getReportDate());
			viewHolderFive.maintenance_status_list_item_name_5.setText(mList
					.get(position).getUsername());
		} else if (currentType == TYPE_Six) {
			// Status "6" uses item_3 with ViewHolderThree; only the label text changes and no
			// visibility is set.
			if (convertView == null) {
				viewHolderThree = new ViewHolderThree();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.maintenance_status_list_item_3, null);
				viewHolderThree.types_of_maintenance_problems_3 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_3);
				viewHolderThree.types_of_maintenance_problems_time_3 = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_time_3);
				viewHolderThree.types_of_maintenance_problems_button_3 = (LinearLayout) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_3);
				viewHolderThree.maintenance_status_list_item_name_3 = (TextView) convertView
						.findViewById(R.id.maintenance_status_list_item_name_3);
				viewHolderThree.types_of_maintenance_problems_button_3_text = (TextView) convertView
						.findViewById(R.id.types_of_maintenance_problems_button_3_text);

				convertView.setTag(viewHolderThree);
			} else {
				viewHolderThree = (ViewHolderThree) convertView.getTag();

			}
			viewHolderThree.types_of_maintenance_problems_button_3_text
					.setText("已完成");
			viewHolderThree.maintenance_status_list_item_name_3.setText(mList
					.get(position).getUsername());
			viewHolderThree.types_of_maintenance_problems_3.setText(mList.get(
					position).getRepairType());
			viewHolderThree.types_of_maintenance_problems_time_3.setText(mList
					.get(position).getReportDate());
		}

		// Every position reaches one of the six branches, because getItemViewType falls back to
		// TYPE_One, so convertView is non-null here.
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	/**
	 * The status is compared as text, so "1" and " 1" are different values. getReportStatus() must
	 * not return null. A status outside "1" to "6" is shown as status "1".
	 */
	@Override
	public int getItemViewType(int position) {
		// Each test calls get(position) and getReportStatus() again. As a trace, status "5" fails
		// the first four tests and returns TYPE_Five, so getView binds the item_5 layout.
		if(mList.get(position).getReportStatus().equals("1")){
			return TYPE_One;
		}else if(mList.get(position).getReportStatus().equals("2")){
			return TYPE_Two;
		}else if(mList.get(position).getReportStatus().equals("3")){
			return TYPE_Three;
		}else if(mList.get(position).getReportStatus().equals("4")){
			return TYPE_Four;
		}else if(mList.get(position).getReportStatus().equals("5")){
			return TYPE_Five;
		}else if(mList.get(position).getReportStatus().equals("6")){
			return TYPE_Six;
		}
		return TYPE_One;
	}

	/**
	 * Child views of item_1, used for status "3"; caching them lets recycled rows skip
	 * findViewById.
	 */
	class ViewHolderOne {
		TextView types_of_maintenance_problems_1;
		TextView types_of_maintenance_problems_button_1_text;
		LinearLayout types_of_maintenance_problems_button_1;
		TextView types_of_maintenance_problems_time_1;
		TextView maintenance_status_list_item_name_1;
		TextView types_of_maintenance_problems_1_text;
		LinearLayout types_of_maintenance_problems;
	}

	/**
	 * Child views of item_2, used for status "4".
	 */
	class ViewHolderTwo {
		TextView types_of_maintenance_problems_2;
		TextView types_of_maintenance_problems_button_2_text;
		LinearLayout types_of_maintenance_problems_button_2;
		TextView types_of_maintenance_problems_button_2_linear_text;
		LinearLayout types_of_maintenance_problems_button_2_linear;
		TextView types_of_maintenance_problems_time_2;
		TextView maintenance_status_list_item_name_2;
	}

	/**
	 * Child views of item_3, used for status "6".
	 */
	class ViewHolderThree {
		TextView types_of_maintenance_problems_3;
		TextView types_of_maintenance_problems_button_3_text;
		LinearLayout types_of_maintenance_problems_button_3;
		TextView types_of_maintenance_problems_time_3;
		TextView maintenance_status_list_item_name_3;
	}

	/**
	 * Child views of item_4, used for status "1" and unknown statuses; button_4_text is a
	 * LinearLayout and is the view that receives the row's click listener.
	 */
	class ViewHolderFour {
		TextView types_of_maintenance_problems_4;
		LinearLayout types_of_maintenance_problems_button_4_text;
		LinearLayout types_of_maintenance_problems_button_4;
		TextView types_of_maintenance_problems_time_4;
		TextView maintenance_status_list_item_name_4;
	}

	/**
	 * Child views of item_5, used for status "5".
	 */
	class ViewHolderFive {
		TextView types_of_maintenance_problems_5;
		TextView types_of_maintenance_problems_button_5_text;
		LinearLayout types_of_maintenance_problems_button_5;
		TextView types_of_maintenance_problems_button_5linear_text;
		LinearLayout types_of_maintenance_problems_button_5linear;
		TextView types_of_maintenance_problems_time_5;
		TextView maintenance_status_list_item_name_5;
	}

	/**
	 * Child views of item_6, used for status "2"; no listener or label is set on them.
	 */
	class ViewHolderSix {
		TextView types_of_maintenance_problems_6;
		LinearLayout types_of_maintenance_problems_button_6;
		TextView types_of_maintenance_problems_time_6;
		TextView maintenance_status_list_item_name_6;
	}
}
