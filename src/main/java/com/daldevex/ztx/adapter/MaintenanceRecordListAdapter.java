/*
 * Displays maintenance repair records in a list, picking one of five row layouts from each
 * record's report status string and passing taps on row buttons to a Callback the caller supplies.
 * getItemViewType turns the status into a type number from 1 to 6. getView inflates or recycles a
 * row of that type, fills its holder's text views with the record's repair type, report date and
 * user name, and for types 2, 3 and 4 wires both the button layout and its label to
 * Callback.Rclick with the row position. Every getView call also overwrites posi and currentType,
 * which the adapter's own onClick and the branch selection read.
 */
package com.daldevex.ztx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.PropertyMaintenanceBean;

import java.util.List;

/**
 * Implementing View.OnClickListener lets the adapter itself be handed to setOnClickListener, in
 * which case clicks arrive at onClick below.
 */
public class MaintenanceRecordListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Kept by reference, not copied: every method reads this same list, so the caller's later
     * edits appear once notifyDataSetChanged is called, and a null list fails at the first
     * getCount.
     */
    private List<PropertyMaintenanceBean.RepairList> mList;
    /**
     * Set from the parent on the first getView call and never reassigned afterwards.
     */
    private ListView listview;
    /**
     * ListView needs getItemViewType to return a value from 0 to getViewTypeCount() - 1. The types
     * below run from 1 to 6, so the count must be 7; type 0 is never produced, and lowering this
     * to 6 would put TYPE_Six out of range.
     */
    private final int TYPE_COUNT = 7;
    /**
     * Each type number equals the status digit it stands for, but the layouts they select are
     * numbered differently: TYPE_One uses item layout 4, TYPE_Two layout 1, TYPE_Three layout 2,
     * TYPE_Four layout 5, and TYPE_Five and TYPE_Six both use layout 3.
     */
    private final int TYPE_One = 1, TYPE_Two = 2, TYPE_Three = 3,
            TYPE_Four = 4, TYPE_Five = 5, TYPE_Six = 6;
    /**
     * Type of the row bound by the current getView call; it is overwritten on every call, so it
     * only means anything within getView.
     */
    private int currentType;
    /**
     * Position of the row most recently passed to getView; onClick reports this value whichever
     * view was clicked.
     */
    private int posi;
    /**
     * Receiver of the button taps; the listeners for types 2, 3 and 4 and onClick call it without
     * a null check.
     */
    private Callback mCallback;

    /**
     * Stores both references as given, with no copying or validation.
     */
    public MaintenanceRecordListAdapter(List<PropertyMaintenanceBean.RepairList> mList, Callback mCallback) {
        this.mList = mList;
        this.mCallback = mCallback;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so an id follows the position and changes when records
        // are inserted or removed ahead of it.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        posi = position;
        // The cast assumes the adapter is attached to a ListView; any other AdapterView as the
        // parent throws ClassCastException on the first bind.
        if (listview == null) {
            listview = (ListView) parent;
        }
        // The list only hands back a convertView that was built for this same type, which is why
        // each branch casts the tag to its own holder class without checking. Example: status "3"
        // gives TYPE_Three, so a recycled view arriving here was built by the TYPE_Three branch
        // and carries a ViewHolderTwo.
        currentType = getItemViewType(position);
        // Status 1 and any unrecognised status render with layout 4. This branch sets no click
        // listeners, so its button LinearLayout is looked up, but taps on it reach no callback
        // from this adapter.
        if (currentType == TYPE_One) {
            ViewHolderFour viewHolderFour;
            // Child views are looked up only for a new row; the holder saved as the tag spares the
            // findViewById calls when the row is recycled.
            if (convertView == null) {
                viewHolderFour = new ViewHolderFour();
                // With a null root, the inflater does not apply the layout_ attributes on the item
                // layout's root view.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_4, null);
                viewHolderFour.types_of_maintenance_problems_4 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_4);
                viewHolderFour.types_of_maintenance_problems_time_4 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_time_4);
                viewHolderFour.types_of_maintenance_problems_button_4 = (LinearLayout) convertView.findViewById(R.id.types_of_maintenance_problems_button_4);
                viewHolderFour.maintenance_status_list_item_name_4 = (TextView) convertView.findViewById(R.id.maintenance_status_list_item_name_4);
                convertView.setTag(viewHolderFour);
            } else {
                viewHolderFour = (ViewHolderFour) convertView.getTag();
            }
            // Text is set on every bind, whether the row is new or recycled, because a recycled
            // row still shows the previous record's values.
            viewHolderFour.types_of_maintenance_problems_4.setText(mList.get(position).getRepairType());
            viewHolderFour.types_of_maintenance_problems_time_4.setText(mList.get(position).getReportDate());
            viewHolderFour.maintenance_status_list_item_name_4.setText(mList.get(position).getUsername());

        } else if (currentType == TYPE_Two) {
            ViewHolderOne viewHolderOne;
            if (convertView == null) {
                viewHolderOne = new ViewHolderOne();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_1, null);
                viewHolderOne.types_of_maintenance_problems_1 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_1);
                viewHolderOne.types_of_maintenance_problems_time_1 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_time_1);
                viewHolderOne.types_of_maintenance_problems_button_1 = (LinearLayout) convertView.findViewById(R.id.types_of_maintenance_problems_button_1);
                viewHolderOne.maintenance_status_list_item_name_1 = (TextView) convertView.findViewById(R.id.maintenance_status_list_item_name_1);
                viewHolderOne.types_of_maintenance_problems_button_1_text = (TextView)convertView.findViewById(R.id.types_of_maintenance_problems_button_1_text);
                convertView.setTag(viewHolderOne);
            } else {
                viewHolderOne = (ViewHolderOne) convertView.getTag();
            }
            //每条按钮的点击事件
            viewHolderOne.types_of_maintenance_problems_button_1_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.Rclick(view, position);
                }
            });
            // The label and its enclosing layout both report to the callback, each passing itself
            // as the view, so a tap on either area is handled and the receiver can tell them apart
            // by the view it gets.
            viewHolderOne.types_of_maintenance_problems_button_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.Rclick(view, position);
                }
            });
            viewHolderOne.types_of_maintenance_problems_1.setText(mList.get(position).getRepairType());
            viewHolderOne.types_of_maintenance_problems_time_1.setText(mList.get(position).getReportDate());
            viewHolderOne.maintenance_status_list_item_name_1.setText(mList.get(position).getUsername());

        }else if (currentType == TYPE_Three) {
            ViewHolderTwo viewHolderTwo;
            if (convertView == null) {
                viewHolderTwo = new ViewHolderTwo();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_2, null);
                viewHolderTwo.types_of_maintenance_problems_2 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_2);
                viewHolderTwo.types_of_maintenance_problems_time_2 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_time_2);
                viewHolderTwo.types_of_maintenance_problems_button_2 = (LinearLayout) convertView.findViewById(R.id.types_of_maintenance_problems_button_2);
                viewHolderTwo.maintenance_status_list_item_name_2 = (TextView) convertView.findViewById(R.id.maintenance_status_list_item_name_2);
                viewHolderTwo.types_of_maintenance_problems_button_2_text = (TextView)convertView.findViewById(R.id.types_of_maintenance_problems_button_2_text);
                convertView.setTag(viewHolderTwo);
            } else {
                viewHolderTwo = (ViewHolderTwo) convertView.getTag();
            }
            //每条按钮的点击事件
            viewHolderTwo.types_of_maintenance_problems_button_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.Rclick(view, position);
                }
            });
            viewHolderTwo.types_of_maintenance_problems_button_2_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.Rclick(view, position);
                }
            });
            viewHolderTwo.types_of_maintenance_problems_2.setText(mList.get(position).getRepairType());
            viewHolderTwo.types_of_maintenance_problems_time_2.setText(mList.get(position).getReportDate());
            viewHolderTwo.maintenance_status_list_item_name_2.setText(mList.get(position).getUsername());

        }else if (currentType == TYPE_Four) {
            ViewHolderFive viewHolderFive;
            if (convertView == null) {
                viewHolderFive = new ViewHolderFive();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_5, null);
                viewHolderFive.types_of_maintenance_problems_5 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_5);
                viewHolderFive.types_of_maintenance_problems_time_5 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_time_5);
                viewHolderFive.types_of_maintenance_problems_button_5 = (LinearLayout) convertView.findViewById(R.id.types_of_maintenance_problems_button_5);
                viewHolderFive.types_of_maintenance_problems_button_5_text = (TextView)convertView.findViewById(R.id.types_of_maintenance_problems_button_5_text);
                viewHolderFive.maintenance_status_list_item_name_5 = (TextView) convertView.findViewById(R.id.maintenance_status_list_item_name_5);
                convertView.setTag(viewHolderFive);
            } else {
                viewHolderFive = (ViewHolderFive) convertView.getTag();
            }
            viewHolderFive.types_of_maintenance_problems_5.setText(mList.get(position).getRepairType());
            viewHolderFive.types_of_maintenance_problems_time_5.setText(mList.get(position).getReportDate());
            viewHolderFive.maintenance_status_list_item_name_5.setText(mList.get(position).getUsername());

            //每条按钮的点击事件
            viewHolderFive.types_of_maintenance_problems_button_5_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.Rclick(view, position);
                }
            });
            viewHolderFive.types_of_maintenance_problems_button_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.Rclick(view, position);
                }
            });

        }else if (currentType == TYPE_Five) {
            ViewHolderThree viewHolderThree;
            if (convertView == null) {
                viewHolderThree = new ViewHolderThree();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_3, null);
                viewHolderThree.types_of_maintenance_problems_3 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_3);
                viewHolderThree.types_of_maintenance_problems_time_3 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_time_3);
                viewHolderThree.types_of_maintenance_problems_button_3 = (LinearLayout) convertView.findViewById(R.id.types_of_maintenance_problems_button_3);
                viewHolderThree.maintenance_status_list_item_name_3 = (TextView) convertView.findViewById(R.id.maintenance_status_list_item_name_3);
                viewHolderThree.types_of_maintenance_problems_button_3_text = (TextView)convertView.findViewById(R.id.types_of_maintenance_problems_button_3_text);
                viewHolderThree.maintenance_status_list_item_name_3 = (TextView)convertView.findViewById(R.id.maintenance_status_list_item_name_3);
                convertView.setTag(viewHolderThree);
            } else {
                viewHolderThree = (ViewHolderThree) convertView.getTag();
            }
            // The label is set to 已完成 ("completed") on every bind, replacing any text the layout
            // defines.
            viewHolderThree.types_of_maintenance_problems_button_3_text.setText("已完成");
            viewHolderThree.types_of_maintenance_problems_3.setText(mList.get(position).getRepairType());
            viewHolderThree.types_of_maintenance_problems_time_3.setText(mList.get(position).getReportDate());
            viewHolderThree.maintenance_status_list_item_name_3.setText(mList.get(position).getUsername());

        }else if (currentType == TYPE_Six) {
            ViewHolderThree viewHolderThree;
            if (convertView == null) {
                viewHolderThree = new ViewHolderThree();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_3, null);
                viewHolderThree.types_of_maintenance_problems_3 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_3);
                viewHolderThree.types_of_maintenance_problems_time_3 = (TextView) convertView.findViewById(R.id.types_of_maintenance_problems_time_3);
                viewHolderThree.types_of_maintenance_problems_button_3 = (LinearLayout) convertView.findViewById(R.id.types_of_maintenance_problems_button_3);
                viewHolderThree.maintenance_status_list_item_name_3 = (TextView) convertView.findViewById(R.id.maintenance_status_list_item_name_3);
                viewHolderThree.types_of_maintenance_problems_button_3_text = (TextView)convertView.findViewById(R.id.types_of_maintenance_problems_button_3_text);
                convertView.setTag(viewHolderThree);
            } else {
                viewHolderThree = (ViewHolderThree) convertView.getTag();
            }
            viewHolderThree.types_of_maintenance_problems_button_3_text.setText("已完成");
            viewHolderThree.types_of_maintenance_problems_3.setText(mList.get(position).getRepairType());
            viewHolderThree.types_of_maintenance_problems_time_3.setText(mList.get(position).getReportDate());
            viewHolderThree.maintenance_status_list_item_name_3.setText(mList.get(position).getUsername());

        }
        // getItemViewType only yields types 1 to 6, so every position takes exactly one branch
        // above, and the returned view is never null.
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Each status "1" to "6" maps to the type of the same number. Any other status is shown as
     * status 1. getReportStatus must not return null.
     */
    @Override
    public int getItemViewType(int position) {
        // The comparison uses String.equals, so only the exact one-character strings match; "05",
        // " 5" and "5.0" all fall through to TYPE_One. Each test fetches the record and its status
        // again, so a status of "6" is read six times before it matches.
        return mList.get(position).getReportStatus().equals("1")
                ? TYPE_One
                : mList.get(position).getReportStatus().equals("2")
                ? TYPE_Two
                : mList.get(position).getReportStatus().equals("3")
                ? TYPE_Three
                : mList.get(position).getReportStatus().equals("4")
                ? TYPE_Four
                : mList.get(position).getReportStatus().equals("5")
                ? TYPE_Five
                : mList.get(position).getReportStatus().equals("6")
                ? TYPE_Six
                : TYPE_One;
    }

    /**
     * Holder for layout 1 (status 2 rows). It keeps both the button's LinearLayout and its label
     * so getView can attach a listener to each.
     */
    class ViewHolderOne {
        TextView types_of_maintenance_problems_1;
        TextView types_of_maintenance_problems_time_1;
        LinearLayout types_of_maintenance_problems_button_1;
        TextView maintenance_status_list_item_name_1;
        TextView types_of_maintenance_problems_button_1_text;
    }

    /**
     * Holder for layout 2 (status 3 rows), with the same five views as ViewHolderOne.
     */
    class ViewHolderTwo {
        TextView types_of_maintenance_problems_2;
        TextView types_of_maintenance_problems_time_2;
        LinearLayout types_of_maintenance_problems_button_2;
        TextView maintenance_status_list_item_name_2;
        TextView types_of_maintenance_problems_button_2_text;
    }

    /**
     * Holder for layout 3, shared by status 5 and status 6 rows. The label field is kept so
     * getView can set its completed text.
     */
    class ViewHolderThree {
        TextView types_of_maintenance_problems_3;
        TextView types_of_maintenance_problems_time_3;
        LinearLayout types_of_maintenance_problems_button_3;
        TextView maintenance_status_list_item_name_3;
        TextView types_of_maintenance_problems_button_3_text;
    }

    /**
     * Holder for layout 4 (status 1 and unrecognised statuses). It has no label field, since that
     * branch sets no button text and no listener.
     */
    class ViewHolderFour {
        TextView types_of_maintenance_problems_4;
        TextView types_of_maintenance_problems_time_4;
        LinearLayout types_of_maintenance_problems_button_4;
        TextView maintenance_status_list_item_name_4;
    }

    /**
     * Holder for layout 5 (status 4 rows). Both button views are needed for the two listeners
     * getView attaches.
     */
    class ViewHolderFive {
        TextView types_of_maintenance_problems_5;
        TextView types_of_maintenance_problems_time_5;
        LinearLayout types_of_maintenance_problems_button_5;
        TextView types_of_maintenance_problems_button_5_text;
        TextView maintenance_status_list_item_name_5;
    }

    /**
     * Reports the clicked view together with posi, the position of the row getView bound last.
     */
    @Override
    public void onClick(View v) {
        mCallback.Rclick(v, posi);
    }

    /**
     * The position passed to Rclick is an index into the list given to the constructor, so a
     * receiver can fetch the record with getItem(position).
     */
    public interface Callback {
        void Rclick(View view, int position);
    }

}
