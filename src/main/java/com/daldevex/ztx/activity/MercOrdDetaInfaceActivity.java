/*
 * Shows the details of the order whose id arrives in the launching intent, and lets the user
 * close, accept or complete it. onCreate binds the views, reads the role, sets up the title and
 * buttons, attaches the adapter and then requests the order. The response callback fills the
 * shared list and the text fields. From the order status it picks which buttons remain and which
 * status updateType will request. Clicks post a close or an update through PostHelper and finish
 * the screen on success.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.daldevex.ztx.adapter.MerInfoForOrderSubListAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.OrderDetailsBean;
import com.daldevex.ztx.data.News;
import com.daldevex.ztx.request.PostHelper;
import com.daldevex.ztx.request.ShopRequestHelper;
import com.daldevex.ztx.wiget.MerchantOrderDetailsListCustom;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class MercOrdDetaInfaceActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.activity_merc_ord_deta_inface_list_view_1)
    MerchantOrderDetailsListCustom activity_merc_ord_deta_inface_list_view_1;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @InjectView(R.id.btn_finish)
    Button btnFinish;
    @InjectView(R.id.tv_pay_favorable)
    TextView tvPayFavorable;
    @InjectView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @InjectView(R.id.tv_pay_orderId)
    TextView tvPayOrderId;
    @InjectView(R.id.tv_create_time2)
    TextView tvCreateTime2;
    @InjectView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @InjectView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @InjectView(R.id.text_electronic_coupon_minus_1)
    TextView textElectronicCouponMinus1;
    @InjectView(R.id.text_electronic_coupon_minus_reat_1)
    RelativeLayout textElectronicCouponMinusReat1;
    @InjectView(R.id.app_text_key)
    ImageView appTextKey;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctionalTitle;
    @InjectView(R.id.app_title_right_name)
    TextView appTitleRightName;
    @InjectView(R.id.app_title_right_image)
    ImageView appTitleRightImage;
    @InjectView(R.id.tv_buliding)
    TextView tvBuliding;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    public News news = null;
    public List<News> mList;
    private MerInfoForOrderSubListAdapter mAdapter;
    /**
     * Status code the finish button sends. It is set to "4" when the loaded order has status 1 and
     * to "6" when it has status 4, and stays null otherwise, when the finish button is not
     * clickable.
     */
    private String updateType;
    private OrderDetailsBean orderDetailsBean;
    /**
     * True only when the role is "3". It decides whether the finish button stays in the layout and
     * whether a cancel sends close type "3" or "2".
     */
    private boolean isShop;
    private String role;
    private String orderId;
    private String closeType;
    /**
     * Backing list shared with the adapter. The response callback appends to this same instance,
     * so replacing it after setAdapter would leave the adapter showing the old list.
     */
    protected List<OrderDetailsBean.DataBean.OrderDetailBean> list = new ArrayList<OrderDetailsBean.DataBean.OrderDetailBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merc_ord_deta_inface);
        ButterKnife.inject(this);
        // Passed unchanged to the detail request and to both post calls in onClick.
        orderId = getIntent().getStringExtra("orderId");
        //角色
        role = ((MyApplication) getApplication()).getRole();
        if (role.equals("3")) {
            isShop = true;
        } else {
            isShop = false;
        }
        //初始化视图
        initView();
        // setAdapter runs before initData because the response callback calls
        // mAdapter.notifyDataSetChanged, which needs the adapter to exist.
        setAdapter();
        initData();


    }

    private void setAdapter() {
        mAdapter = new MerInfoForOrderSubListAdapter(this, list);
        activity_merc_ord_deta_inface_list_view_1.setAdapter(mAdapter);
    }

    private void initData() {
        ShopRequestHelper.getInstance().OrderDetails(orderId, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                orderDetailsBean = (OrderDetailsBean) response;

                // Only a result of "0" updates the screen. Any other result leaves the list empty
                // and the buttons as initView left them.
                if (orderDetailsBean.getResult().equals("0")) {
                    list.addAll(orderDetailsBean.getData().getOrderDetail());
                    mAdapter.notifyDataSetChanged();
                    tvPayMoney.setText(orderDetailsBean.getData().getPayMoney());
                    tvPayOrderId.setText(orderDetailsBean.getData().getId());
                    tvPayFavorable.setText(orderDetailsBean.getData().getPayTicket());
                    tvCreateTime2.setText(orderDetailsBean.getData().getCreateDate());
                    tvBuliding.setText(orderDetailsBean.getData().getFloor());
                    // Building and floor are joined with no separator, so building "A" with floor
                    // "3" shows as "A3".
                    tvAddress.setText(orderDetailsBean.getData().getBuilding() + orderDetailsBean.getData().getFloor());
                    tvPhone.setText(orderDetailsBean.getData().getPhoneNum());
                    tvFinishTime.setText(orderDetailsBean.getData().getFinishDate()+"");
                    // The status string is parsed as an int; a non-numeric status throws
                    // NumberFormatException inside the callback. Statuses outside 1 to 6 match no
                    // case and keep the initial button state. The close codes 2 and 3 and the
                    // update codes 4 and 6 used in onClick match the statuses of these cases.
                    switch (Integer.parseInt(orderDetailsBean.getData().getOrderStatus())) {
                        // Placed order: the finish button turns into an accept button that moves
                        // the order to status 4.
                        case 1:
                            tvOrderStatus.setText("已下单");
                            btnCancelOrder.setClickable(true);
                            btnFinish.setText("接单");
                            btnFinish.setClickable(true);
                            updateType = "4";
                            break;
                        // Closed and completed states (2, 3, 5 and 6) hide both buttons and make
                        // them unclickable.
                        case 2:
                            tvOrderStatus.setText("用户关闭");
                            btnCancelOrder.setVisibility(View.GONE);
                            btnFinish.setVisibility(View.GONE);
                            btnCancelOrder.setClickable(false);
                            btnFinish.setClickable(false);
                            break;
                        case 3:
                            tvOrderStatus.setText("商家关闭");
                            btnCancelOrder.setVisibility(View.GONE);
                            btnFinish.setVisibility(View.GONE);
                            btnCancelOrder.setClickable(false);
                            btnFinish.setClickable(false);
                            break;
                        // Accepted order: cancelling is hidden, and the finish button, now
                        // labelled complete, moves the order to status 6.
                        case 4:
                            tvOrderStatus.setText("已接单");
                            btnCancelOrder.setVisibility(View.GONE);
                            btnCancelOrder.setClickable(false);
                            btnFinish.setText("完成");
                            btnFinish.setClickable(true);
                            updateType = "6";
                            break;
                        case 5:
                            tvOrderStatus.setText("用户完成");
                            btnCancelOrder.setVisibility(View.GONE);
                            btnFinish.setVisibility(View.GONE);
                            btnCancelOrder.setClickable(false);
                            btnFinish.setClickable(false);
                            break;
                        case 6:
                            tvOrderStatus.setText("商家完成");
                            btnCancelOrder.setVisibility(View.GONE);
                            btnFinish.setVisibility(View.GONE);
                            btnCancelOrder.setClickable(false);
                            btnFinish.setClickable(false);
                            break;
                    }
                }

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A failed request is only logged, so the screen keeps its empty list and default
                // labels.
                Log.e("responsecode==", requestCode + "" + error);
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        main_title_page_name.setVisibility(View.VISIBLE);
        app_customer_service.setVisibility(View.VISIBLE);
        app_customer_service.setOnClickListener(this);
        main_title_page_name.setText("订单详情");
        main_title_page_name.setOnClickListener(this);
        app_customer_service.setOnClickListener(this);
        //初始化控件
        if (!isShop) {
            // Non-shop users never see the finish button, because the status switch below only
            // ever hides buttons and never shows them.
            btnFinish.setVisibility(View.GONE);
        }
        btnFinish.setOnClickListener(this);
        // Only the details of an order of status 1 or 4 make the finish button clickable, with its
        // target status.
        btnFinish.setClickable(false);
        btnCancelOrder.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        PostHelper postHelper = new PostHelper();
        switch (v.getId()) {
            // The title text and the customer-service image both just close the screen.
            case R.id.main_title_page_name:
            case R.id.app_customer_service:
                finish();
                break;
            case R.id.btn_cancel_order:
                // Shop users send close type "3" and others send "2", matching the merchant-closed
                // and user-closed statuses that initData displays.
                if (isShop) {
                    closeType = "3";
                } else {
                    closeType = "2";
                }
                postHelper.closeOrder(this, orderId, closeType, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Toast.makeText(MercOrdDetaInfaceActivity.this, "取消订单成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    // A failed close does nothing: no message is shown and the screen stays open.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
                break;
            case R.id.btn_finish:

                postHelper.upDateOrder(this, orderId, updateType, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The toast depends on updateType when the response arrives: "6" means the
                        // order was completed, and anything else means it was accepted.
                        if (updateType.equals("6")) {
                            Toast.makeText(MercOrdDetaInfaceActivity.this, "订单已完成", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MercOrdDetaInfaceActivity.this, "已接单", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }

                    // A failed update is ignored and the screen stays open, so the button can be
                    // pressed again.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });

                break;
        }

    }

}
