/*
 * Lists repair reports and chooses one of four row layouts for each entry from its report status.
 * getItemViewType parses the status and maps it to a type constant. getView asks for that type,
 * inflates the layout and caches the matching ViewHolder when no recycled view is offered, then
 * writes the repair type and report date into it. Because getViewTypeCount declares the types, the
 * list only hands back recycled views of the same type, so the getTag cast in each branch holds.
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
import com.daldevex.ztx.bean.RepairBean;

import java.util.List;

public class CorporateHousekeeperAdapter extends BaseAdapter {
    private ListView listview;
    private List<RepairBean.RepairListBean> mList;
    /**
     * Type values 1 to 4 all lie below this count, so they stay within the 0 to count-minus-one
     * range the list requires of getItemViewType. Slot 0 is never returned.
     */
    private final int TYPE_COUNT = 5;
    private final int TYPE_One = 1;
    private final int TYPE_Two = 2;
    private final int TYPE_Three = 3;
    private final int TYPE_Four = 4;
    /**
     * Holds the type of the row being bound. It is written at the start of each getView call and
     * read only within that call.
     */
    private int currentType;
    public CorporateHousekeeperAdapter(List<RepairBean.RepairListBean> mList){
        this.mList=mList;
    }

    @Override
    public int getCount() {
        // Rows read mList at their position, so the caller's list must not shrink without a
        // following notifyDataSetChanged.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when earlier reports are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (listview == null){listview=(ListView) parent;}
        // The type decides both the layout and the holder class. A recycled convertView reaching a
        // branch came from a row of this same type, so its tag is that branch's holder.
        currentType=getItemViewType(position);
        if (currentType == TYPE_One){
            ViewHolderOne viewHolderOne=null;
            if(convertView==null){
                viewHolderOne=new ViewHolderOne();
                convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_8,null);
                viewHolderOne.types_of_maintenance_problems_8=(TextView)convertView.findViewById(R.id.types_of_maintenance_problems_8);
                viewHolderOne.types_of_maintenance_problems_time_8=(TextView)convertView.findViewById(R.id.types_of_maintenance_problems_time_8);
                viewHolderOne.types_of_maintenance_problems_button_8=(LinearLayout)convertView.findViewById(R.id.types_of_maintenance_problems_button_8);
                viewHolderOne.maintenance_status_list_item_name_8=(TextView)convertView.findViewById(R.id.maintenance_status_list_item_name_8);
                convertView.setTag(viewHolderOne);
            }else{
                viewHolderOne=(ViewHolderOne) convertView.getTag();
            }
            // Both texts are rewritten on every bind, recycled or not, so a reused row never keeps
            // the previous report's type or date.
            viewHolderOne.types_of_maintenance_problems_8.setText(mList.get(position).getRepairType());
            viewHolderOne.types_of_maintenance_problems_time_8.setText(mList.get(position).getReportDate());
        }else if(currentType == TYPE_Two){
            ViewHolderTwo viewHolderTwo=null;
            if(convertView==null){
                viewHolderTwo=new ViewHolderTwo();
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_7,null);
            viewHolderTwo.types_of_maintenance_problems_7=(TextView)convertView.findViewById(R.id.types_of_maintenance_problems_7);
            viewHolderTwo.types_of_maintenance_problems_time_7=(TextView)convertView.findViewById(R.id.types_of_maintenance_problems_time_7);
            viewHolderTwo.types_of_maintenance_problems_button_7=(LinearLayout)convertView.findViewById(R.id.types_of_maintenance_problems_button_7);
            viewHolderTwo.maintenance_status_list_item_name_7=(TextView)convertView.findViewById(R.id.maintenance_status_list_item_name_7);
                convertView.setTag(viewHolderTwo);
            }else{
                viewHolderTwo=(ViewHolderTwo) convertView.getTag();
            }
            viewHolderTwo.types_of_maintenance_problems_7.setText(mList.get(position).getRepairType());
            viewHolderTwo.types_of_maintenance_problems_time_7.setText(mList.get(position).getReportDate());
        }else if(currentType==TYPE_Three){
            ViewHolderThree viewHolderThree=null;
            if (convertView==null){
                viewHolderThree=new ViewHolderThree();
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_5,null);
            viewHolderThree.types_of_maintenance_problems_5=(TextView)convertView.findViewById(R.id.types_of_maintenance_problems_5);
            viewHolderThree.types_of_maintenance_problems_time_5=(TextView)convertView.findViewById(R.id.types_of_maintenance_problems_time_5);
            viewHolderThree.types_of_maintenance_problems_button_5=(LinearLayout)convertView.findViewById(R.id.types_of_maintenance_problems_button_5);
                convertView.setTag(viewHolderThree);
            }else{
                viewHolderThree=(ViewHolderThree) convertView.getTag();
            }
            viewHolderThree.types_of_maintenance_problems_5.setText(mList.get(position).getRepairType());
            viewHolderThree.types_of_maintenance_problems_time_5.setText(mList.get(position).getReportDate());
        }else if (currentType==TYPE_Four){
            ViewHolderFour viewHolderFour=null;
            if (convertView==null){
                viewHolderFour=new ViewHolderFour();
                convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_status_list_item_6,null);
                viewHolderFour.types_of_maintenance_problems_6=(TextView)convertView.findViewById(R.id.types_of_maintenance_problems_6);
                viewHolderFour.types_of_maintenance_problems_time_6=(TextView)convertView.findViewById(R.id.types_of_maintenance_problems_time_6);
                viewHolderFour.types_of_maintenance_problems_button_6=(LinearLayout)convertView.findViewById(R.id.types_of_maintenance_problems_button_6);
                viewHolderFour.maintenance_status_list_item_name_6=(TextView)convertView.findViewById(R.id.maintenance_status_list_item_name_6);
                viewHolderFour.types_of_maintenance_problems_button_text_6=(TextView)convertView.findViewById(R.id.types_of_maintenance_problems_button_text_6);
                convertView.setTag(viewHolderFour);
            }else{
                viewHolderFour=(ViewHolderFour) convertView.getTag();
            }
            viewHolderFour.types_of_maintenance_problems_6.setText(mList.get(position).getRepairType());
            viewHolderFour.types_of_maintenance_problems_time_6.setText(mList.get(position).getReportDate());
            // Only the type-four layout sets its button label. It gets a fixed text for status 1
            // and every status mapped like it.
            viewHolderFour.types_of_maintenance_problems_button_text_6.setText("已提交");
        }




        // getItemViewType always yields 1 to 4, so one branch above always runs and convertView is
        // never returned null.
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Maps the status string to a view type. Example: "0", "1" and any status outside 0 to 6 give
     * TYPE_Four (item_6 layout); "2", "3" and "4" give TYPE_One (item_8); "5" gives TYPE_Two
     * (item_7); "6" gives TYPE_Three (item_5).
     */
    @Override
    public int getItemViewType(int position) {
        int viewType=TYPE_Four;
         // The status arrives as a string. A null or non-numeric value makes parseInt throw
         // NumberFormatException, which propagates out of this method and out of getView.
         int state=Integer.parseInt(mList.get(position).getReportStatus());
            // Status 0, like any status outside 0 to 6, is shown the same way as status 1.
            if (state==0){state=1;}
            switch (state){
                case 1:{viewType=TYPE_Four;break;}
                case 2:{viewType=TYPE_One;break;}
                case 3:{viewType=TYPE_One;break;}
                case 4:{viewType=TYPE_One;break;}
                case 5:{viewType=TYPE_Two;break;}
                case 6:{viewType=TYPE_Three;break;}
            }
        return viewType;
    }


    /**
     * Holder for the item_8 row used by type one. Each holder class caches the views of one
     * layout, so getTag returns them without findViewById.
     */
    class ViewHolderOne{
        TextView types_of_maintenance_problems_8;
        TextView maintenance_status_list_item_name_8;
        TextView types_of_maintenance_problems_time_8;
        LinearLayout types_of_maintenance_problems_button_8;

    }
    /**
     * Holder for the item_7 row used by type two.
     */
    class ViewHolderTwo{
        TextView types_of_maintenance_problems_7;
        TextView types_of_maintenance_problems_time_7;
        LinearLayout types_of_maintenance_problems_button_7;
        TextView maintenance_status_list_item_name_7;
    }

    /**
     * Holder for the item_5 row used by type three.
     */
    class ViewHolderThree{
        TextView types_of_maintenance_problems_5;
        TextView types_of_maintenance_problems_time_5;
        LinearLayout types_of_maintenance_problems_button_5;
        TextView maintenance_status_list_item_name_5;
    }
    /**
     * Holder for the item_6 row. Unlike the other holders it also keeps the button's text view,
     * which getView fills.
     */
    class ViewHolderFour{
        TextView types_of_maintenance_problems_6;
        TextView types_of_maintenance_problems_time_6;
        LinearLayout types_of_maintenance_problems_button_6;
        TextView maintenance_status_list_item_name_6;
        TextView types_of_maintenance_problems_button_text_6;
    }
}
