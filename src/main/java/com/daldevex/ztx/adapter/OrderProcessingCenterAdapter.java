/*
 * Fills a ListView with order rows and lets the shop act on each order through server calls.
 * getItemViewType maps each order's numeric status to one of three row types. getView then builds
 * the row for that type from one shared layout, keeping its text views in a holder stored as the
 * view's tag. New orders get accept and cancel buttons, accepted orders get a complete button, and
 * closed or finished orders get no listeners. Each button posts a new status through PostHelper;
 * on success the row's texts change in place and, when isRemove is set, the order also leaves the
 * list and the adapter refreshes.
 */
package com.daldevex.ztx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.OrderListBean;
import com.daldevex.ztx.request.PostHelper;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 *
 *订单处理中心适配器
 *
 */
public class OrderProcessingCenterAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The list handed to the constructor is held by reference, so each removal here also changes
     * the caller's list.
     */
    private List<OrderListBean.OrderBean> mList;
    /**
     * ListView keeps one recycle pool per type and needs every value from getItemViewType to lie
     * between 0 and this count minus one; the values returned are 1, 2 and 3.
     */
    private final int TYPE_COUNT = 5;
    private final int TYPE_One = 1;
    private final int TYPE_Three = 3;
    private final int TYPE_TWO = 2;
    /**
     * Every getView call overwrites this, so it holds the type of the row built last, and onClick
     * passes that value on.
     */
    private int currentType;//当前listview里面item的种类
    private Callback mCallback;
    private Context context;

    /**
     * When true, a successful accept or cancel on a new row, or complete on an accepted row,
     * removes that order and redraws the list; when false the row stays and only its texts change.
     */
    private boolean isRemove;

    public OrderProcessingCenterAdapter(Context context, List<OrderListBean.OrderBean> list, Callback callback, boolean isRemove) {
        this.context = context;
        mList = list;
        mCallback = callback;
        this.isRemove = isRemove;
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
        // The position doubles as the id, so the ids of rows below a removed order each drop by
        // one.
        return position;
    }

    /**
     * Set from the first parent getView receives, which must be a ListView or the cast throws
     * ClassCastException.
     */
    private ListView listview;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (listview == null)
            listview = (ListView) parent;

        // One helper per getView call, shared by every request listener set on this row.
        final PostHelper postHelper = new PostHelper();
        // The row's order, so that a reply that comes after other rows were removed removes this
        // order and no other.
        final OrderListBean.OrderBean order = mList.get(position);

        currentType = getItemViewType(position);
        if(currentType == TYPE_One){
            ViewHolderOne holderOne;
            // ListView hands back only views from this type's pool, so the tag cast to
            // ViewHolderOne matches the holder created below.
            if (convertView != null) {
                holderOne = (ViewHolderOne) convertView.getTag();
            } else {
                holderOne = new ViewHolderOne();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_processing_center_state, null);
                holderOne.tvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);//订单状态
                holderOne.tvButton1 = (TextView) convertView.findViewById(R.id.tv_button1);
                holderOne.tvButton2 = (TextView) convertView.findViewById(R.id.tv_button2);
                holderOne.tvOrderAddress = (TextView) convertView.findViewById(R.id.tv_order_address);//订单地址
                holderOne.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);//手机号
                holderOne.tvName = (TextView) convertView.findViewById(R.id.tv_name);//用户名
                holderOne.tvOrderCreatTime = (TextView) convertView.findViewById(R.id.tv_order_creat_time);//创建时间
                holderOne.tvPayMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);//支付金额
                convertView.setTag(holderOne);
            }

            // A recycled type 1 row may have had this button hidden and the other one relabelled
            // by an earlier accept or cancel, so both are reset on every bind.
            holderOne.tvButton1.setVisibility(View.VISIBLE);
            holderOne.tvButton1.setText("接单");
            final ViewHolderOne one = holderOne;
            holderOne.tvButton1.setOnClickListener(new View.OnClickListener() {//处理点击事件
                @Override
                public void onClick(View v) {
                    // Posts status 4 and, on success, turns the row into an accepted row in place
                    // without rebuilding it. For example, after a status 1 order is accepted here,
                    // only a 完成 button remains, and tapping it posts status 6.
                    postHelper.upDateOrder(context, mList.get(position).getId(), "4", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Toast.makeText(context, "已接单", Toast.LENGTH_SHORT).show();
                            one.tvButton1.setVisibility(View.GONE);
                            one.tvButton2.setText("完成");
                            // The relabelled button completes the order, as an accepted order's
                            // row does.
                            one.tvButton2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postHelper.upDateOrder(context, order.getId(), "6", new AsyncHttpResponseHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                            Toast.makeText(context, "订单已完成", Toast.LENGTH_SHORT).show();
                                            one.tvButton2.setText("已完成");
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        }
                                    });
                                }
                            });
                            // Only the accept leads to removal; a later completion through the
                            // relabelled button only changes that button's text.
                            if (isRemove){
                                mList.remove(order);
                                notifyDataSetChanged();

                            }
                        }

                        // Nothing happens on failure: the buttons keep their labels and listeners,
                        // so the same tap can be tried again.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        }
                    });
                }
            });
            // The label and the listener are reset together, which replaces any completion
            // listener that an earlier accept left on a recycled row.
            holderOne.tvButton2.setText("取消订单");
            holderOne.tvButton2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancels through closeOrder with status 3, the status that a type 3 row shows
                    // as 商户已取消.
                    postHelper.closeOrder(context, mList.get(position).getId(), "3", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Toast.makeText(context, "取消订单成功", Toast.LENGTH_SHORT).show();
                            one.tvButton1.setVisibility(View.GONE);
                            one.tvButton2.setText("已关闭");
                            if (isRemove){
                                mList.remove(order);
                                notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        }
                    });
                }
            });

            // The adapter never writes the order's status, so while the bean keeps status 1, any
            // redraw of this position rebuilds it as a new order showing 接单, even after an accept
            // that did not remove it.
            holderOne.tvOrderStatus.setText("新订单");
            holderOne.tvOrderCreatTime.setText(mList.get(position).getCreateDate());
            holderOne.tvName.setText(mList.get(position).getUsername());
            holderOne.tvOrderAddress.setText(mList.get(position).getBuilding() + mList.get(position).getFloor() + mList.get(position).getRoomNum());
            holderOne.tvPhone.setText(mList.get(position).getPhoneNum());
            holderOne.tvPayMoney.setText(mList.get(position).getPayMoney());

        }else if(currentType == TYPE_Three){
            // Every status other than 1 and 4 lands in this branch.
            ViewHolderZero holderZero;
            if (convertView != null) {
                holderZero = (ViewHolderZero) convertView.getTag();
            } else {
                holderZero = new ViewHolderZero();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_processing_center_state, null);
                holderZero.tvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
                holderZero.tvButton1 = (TextView) convertView.findViewById(R.id.tv_button1);
                holderZero.tvOrderAddress = (TextView) convertView.findViewById(R.id.tv_order_address);
                holderZero.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
                holderZero.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holderZero.tvOrderCreatTime = (TextView) convertView.findViewById(R.id.tv_order_creat_time);
                holderZero.tvPayMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);
                holderZero.tvButton1 = (TextView) convertView.findViewById(R.id.tv_button1);
                holderZero.tvButton2 = (TextView) convertView.findViewById(R.id.tv_button2);
                convertView.setTag(holderZero);
            }

            // The status is parsed again rather than taken from the view type, because this branch
            // covers several statuses and needs the exact one for its texts.
            int orderState = Integer.parseInt(mList.get(position).getOrderStatus());
            // One layout serves four statuses, so each case sets both the status text and the
            // button text; any other status keeps the texts the row has. Rows of this type never
            // get a click listener, and ListView recycles them only among type 3 rows.
            switch (orderState){
                case 2:
                    holderZero.tvOrderStatus.setText("用户已取消");
                    holderZero.tvButton2.setText("已关闭");
                    break;
                case 3:
                    holderZero.tvOrderStatus.setText("商户已取消");
                    holderZero.tvButton2.setText("已关闭");
                    break;
                case 5:
                    holderZero.tvOrderStatus.setText("用户已完成");
                    holderZero.tvButton2.setText("已完成");
                    break;
                case 6:
                    holderZero.tvOrderStatus.setText("商户已完成");
                    holderZero.tvButton2.setText("已完成");
                    break;
                default:
                    break;
            }
            // Hidden on every bind, so the first button never shows on these rows.
            holderZero.tvButton1.setVisibility(View.GONE);
            holderZero.tvOrderCreatTime.setText(mList.get(position).getCreateDate());
            holderZero.tvName.setText(mList.get(position).getUsername());
            holderZero.tvOrderAddress.setText(mList.get(position).getBuilding() + mList.get(position).getFloor() + mList.get(position).getRoomNum());
            holderZero.tvPhone.setText(mList.get(position).getPhoneNum());
            holderZero.tvPayMoney.setText(mList.get(position).getPayMoney());

        }else if(currentType == TYPE_TWO){
            ViewHolderTWO holderTWO;
            if (convertView != null) {
                holderTWO = (ViewHolderTWO) convertView.getTag();
            } else {
                holderTWO = new ViewHolderTWO();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_processing_center_state, null);
                holderTWO.tvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
                holderTWO.tvButton1 = (TextView) convertView.findViewById(R.id.tv_button1);
                holderTWO.tvButton2 = (TextView) convertView.findViewById(R.id.tv_button2);
                holderTWO.tvOrderAddress = (TextView) convertView.findViewById(R.id.tv_order_address);
                holderTWO.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
                holderTWO.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holderTWO.tvOrderCreatTime = (TextView) convertView.findViewById(R.id.tv_order_creat_time);
                holderTWO.tvPayMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);
                convertView.setTag(holderTWO);
            }
            // Status 4 orders, already accepted, show only the complete button.
            holderTWO.tvOrderStatus.setText("已处理");
            holderTWO.tvButton1.setVisibility(View.GONE);
            holderTWO.tvButton2.setText("完成");
            final ViewHolderTWO two = holderTWO;
            holderTWO.tvButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts status 6, the same code that the relabelled button on a new row sends.
                    postHelper.upDateOrder(context, mList.get(position).getId(), "6", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Toast.makeText(context, "订单已完成", Toast.LENGTH_SHORT).show();
                            two.tvButton2.setText("已完成");
                            if (isRemove){
                                mList.remove(order);
                                notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        }
                    });
                }
            });
            holderTWO.tvOrderCreatTime.setText(mList.get(position).getCreateDate());
            holderTWO.tvName.setText(mList.get(position).getUsername());
            holderTWO.tvOrderAddress.setText(mList.get(position).getBuilding() + mList.get(position).getFloor() + mList.get(position).getRoomNum());
            holderTWO.tvPhone.setText(mList.get(position).getPhoneNum());
            holderTWO.tvPayMoney.setText(mList.get(position).getPayMoney());

        }
        // A type outside 1 to 3 would return convertView as passed in, but getItemViewType returns
        // only those three values.
        return convertView;
    }



    @Override
    public int getViewTypeCount() {
        // Five pools are reserved, but only types 1 to 3 occur, so the pools for 0 and 4 stay
        // empty.
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Throws NumberFormatException when the status is null or not a whole number, and getView
        // parses it again for type 3 rows. Status 1 gives type 1, status 4 gives type 2, and
        // statuses 2, 3, 5, 6 and any other status all give type 3.
        int orderState = Integer.parseInt(mList.get(position).getOrderStatus());
        // This starting value is kept by the default case, so an unlisted status such as 7 gets a
        // type 3 row.
        int viewType = TYPE_Three;
        // 订单状态映射到列表项类型
        switch (orderState){
            case 1:
                viewType = TYPE_One;
                break;
            case 2:
                viewType = TYPE_Three;
                break;
            case 3:
                viewType = TYPE_Three;
                break;
            case 4:
                viewType = TYPE_TWO;
                break;
            case 5:
                viewType = TYPE_Three;
                break;
            case 6:
                viewType = TYPE_Three;
                break;
            default:
                break;
        }
        return viewType;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view together with currentType, the type of the row getView built
        // last; mCallback must be non-null here.
        mCallback.click(v, currentType);
    }



    /**
     * Views of a type 1 row, looked up once and kept as the row's tag so that rebinding a recycled
     * row skips findViewById.
     */
    class ViewHolderOne{
        TextView tvOrderStatus;//订单状态
        TextView tvButton1;
        TextView tvButton2;
        TextView tvOrderAddress;//订单地址
        TextView tvPhone;//手机号
        TextView tvName;//用户名
        TextView tvOrderCreatTime;//创建时间
        TextView tvPayMoney;//支付金额
    }
    /**
     * Holder for type 3 rows, filled from the same layout and ids as the other holders.
     */
    class ViewHolderZero{
        TextView tvOrderStatus;//订单状态
        TextView tvButton1;
        TextView tvButton2;
        LinearLayout linearLayoutButton;
        TextView tvOrderAddress;//订单地址
        TextView tvPhone;//手机号
        TextView tvName;//用户名
        TextView tvOrderCreatTime;//创建时间
        TextView tvPayMoney;//支付金额
    }
    /**
     * Holder for type 2 rows; its first button is looked up only so that it can be hidden on each
     * bind.
     */
    class ViewHolderTWO{
        TextView tvOrderStatus;//订单状态
        TextView tvButton1;
        TextView tvButton2;
        TextView tvOrderAddress;//订单地址
        TextView tvPhone;//手机号
        TextView tvName;//用户名
        TextView tvOrderCreatTime;//创建时间
        TextView tvPayMoney;//支付金额
    }
    /**
     * Implemented by whoever creates the adapter and passed to the constructor; onClick is the
     * only caller shown.
     */
    public interface Callback{
        void click(View v, int type);
    }

}
