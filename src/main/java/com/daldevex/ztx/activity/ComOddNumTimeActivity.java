/*
 * Shows one order's details, loaded by the order id from the launching intent. onCreate binds the
 * views, sets up the title bar, attaches an adapter over the shared list and then requests the
 * details. The success callback appends the returned order lines to that list, notifies the
 * adapter, picks the action button from the intent's status and fills the text fields. Depending
 * on status, the button reopens the shop's listings for a repeat order, shows a fixed label, or
 * cancels the order through PostHelper.closeOrder. Tapping the title or the customer-service icon
 * closes the screen.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.daldevex.ztx.util.PreferencesUtil;
import com.daldevex.ztx.wiget.MerchantOrderDetailsListCustom;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/*
    商家订单详情
 */
public class ComOddNumTimeActivity extends BaseActivity implements View.OnClickListener {


    /*
    商家信息列表，显示订单详情用户点的菜单的
     */
    @InjectView(R.id.activity_merc_ord_deta_inface_list_view_one_more_note)
    MerchantOrderDetailsListCustom activity_merc_ord_deta_inface_list_view_one_more_note;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;

    /**
     * 标题名称
     */
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    /*
        商家名字
     */
    @InjectView(R.id.tv_company_name)
    TextView tvCompanyName;
    /*
        平台优惠券优惠
     */
    @InjectView(R.id.tv_pay_ticket)
    TextView tvPayTicket;
    /*
        商家送优惠价格
     */
    @InjectView(R.id.tv_pay_total)
    TextView tvPayTotal;
    /*
        实际优惠
     */
    @InjectView(R.id.tv_pay_favorable)
    TextView tvPayFavorable;
    /*
        实付款
     */
    @InjectView(R.id.tv_pay_money)
    TextView tvPayMoney;
    /*
        订单编号
     */
    @InjectView(R.id.tv_pay_orderId)
    TextView tvPayOrderId;
    /*
        下单时间
     */
    @InjectView(R.id.tv_create_time1)
    TextView tvCreateTime1;
    /*
        支付时间
     */
    @InjectView(R.id.tv_create_time2)
    TextView tvCreateTime2;
    /*
        完成时间
     */
    @InjectView(R.id.tv_finish_time)
    TextView tvFinishTime;
    /*
        完成时间
     */
    @InjectView(R.id.tv_finidh_time2)
    TextView tvFinidhTime2;
    /*
        再来一单 / 取消订单按钮
     */
    @InjectView(R.id.tv_order_again)
    TextView tvOrderAgain;
    /*
        再来一单容器
     */
    @InjectView(R.id.lv_order_again)
    LinearLayout lvOrderAgain;
    private String TAG = "ComOddNumTimeActivity";
    /**
     * Created in setAdapter over the list below and notified from the details callback once new
     * lines have been appended.
     */
    private MerInfoForOrderSubListAdapter mAdapter;
    /*
        订单状态
     */
    private String status;
    /*
        订单编号
     */
    private String orderId;
    /**
     * Set in the success callback and read again later by the reorder click listener for the shop
     * id, shop name and order id.
     */
    private OrderDetailsBean orderDetailsBean;

    public List<News> mList;

    public News news = null;

    /**
     * Backing list shared with mAdapter; the adapter shows lines appended here once
     * notifyDataSetChanged is called.
     */
    protected List<OrderDetailsBean.DataBean.OrderDetailBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_odd_num_time);
        ButterKnife.inject(this);
        /*
            订单状态
         */
        status = getIntent().getExtras().getString("status");
        /*
            订单编号
         */
        orderId = getIntent().getExtras().getString("id");
        
        initView();
        // setAdapter runs before initData so that mAdapter already exists when the response
        // callback calls notifyDataSetChanged.
        setAdapter();

        initData();
    }


    private void setAdapter() {

        mAdapter = new MerInfoForOrderSubListAdapter(this, list);
        activity_merc_ord_deta_inface_list_view_one_more_note.setAdapter(mAdapter);


    }

    private void initData() {
        ShopRequestHelper.getInstance().OrderDetails(orderId,
                new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                        // The loader hands back the parsed response, which is cast here to
                        // OrderDetailsBean.
                        orderDetailsBean = (OrderDetailsBean) response;
                        // Only a result of "0" fills the screen; any other result leaves the list
                        // empty and the fields as the layout set them.
                        if (orderDetailsBean.getResult().equals("0")) {
                            list.addAll(orderDetailsBean.getData().getOrderDetail());

                            mAdapter.notifyDataSetChanged();

                            /*
                                根据订单的状态，来定标识
                             */
                            switch (Integer.parseInt(status)) {
                                // Integer.parseInt throws on a non-numeric status. Statuses 2, 3,
                                // 5 and 6 offer a reorder, 4 only shows a label, and 1 offers
                                // cancelling; any other number matches no case and leaves the
                                // button untouched. For example, status "4" sets the text 已接单 and
                                // attaches no listener.
                                case 5:
                                case 2:
                                case 3:
                                case 6:
                                    tvOrderAgain.setText("再来一单");
                                    // The reorder listener goes on the container lvOrderAgain, not
                                    // on the text view that receives the cancel listener in case
                                    // 1.
                                    lvOrderAgain.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ComOddNumTimeActivity.this,
                                                    MerchantListingsActivity.class);
                                            // The listings screen receives the flag OneMoreState
                                            // set to true, plus the shop id and shop name taken
                                            // from the loaded order.
                                            intent.putExtra("OneMoreState", true);
                                            intent.putExtra("shopId", orderDetailsBean.getData().getCompanyId());
                                            intent.putExtra("shopname", orderDetailsBean.getData().getCompanyName());
                                            // The order id is also handed to PreferencesUtil under
                                            // the key "OddNumbers" before the listings screen
                                            // starts.
                                            PreferencesUtil.commitString("OddNumbers", orderDetailsBean.getData().getId());
                                            startActivity(intent);
                                            // Finishing removes this detail screen from the back
                                            // stack, so returning from the listings does not land
                                            // here.
                                            finish();
                                        }
                                    });
                                    break;
                                case 4:
                                    tvOrderAgain.setText("已接单");
                                    break;
                                case 1:
                                    tvOrderAgain.setText("取消订单");
                                    tvOrderAgain.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PostHelper postHelper = new PostHelper();
                                            // Sends the order id with the literal "2"; on success
                                            // a toast confirms the cancel and the screen closes,
                                            // while a failure shows nothing.
                                            postHelper.closeOrder(ComOddNumTimeActivity.this, orderId, "2", new AsyncHttpResponseHandler() {
                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                                    Toast.makeText(ComOddNumTimeActivity.this, "取消订单成功",Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }
                                                @Override
                                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                                                }
                                            });

                                        }
                                    });

                                    break;
                            }

                            /*
                                商家名字
                             */
                            tvCompanyName.setText(orderDetailsBean.getData().getCompanyName());
                            /*
                                实付款
                             */
                            tvPayMoney.setText( orderDetailsBean.getData().getPayMoney());
                            /*
                                平台优惠
                             */
                            tvPayTicket.setText(orderDetailsBean.getData().getPayTicket());
                            /*
                                商家优惠
                             */
                            tvPayTotal.setText(orderDetailsBean.getData().getPaySum());
                            /*
                                订单编号
                             */
                            tvPayOrderId.setText(orderDetailsBean.getData().getId());
                            /*
                                下单时间
                             */
                            tvCreateTime1.setText(orderDetailsBean.getData().getCreateDate());
                            /*
                                支付时间
                             */
                            tvCreateTime2.setText("");
                            // tvPayFavorable and tvFinidhTime2 are not written in this callback,
                            // and tvCreateTime2 was just cleared, so those views show only the
                            // layout's text or the empty string.
                            tvFinishTime.setText(orderDetailsBean.getData().getFinishDate());
                        }
                    }

                    // A failed request leaves the list empty and the action button without any
                    // listener.
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });

    }

    /**
     * The title text and the customer-service icon both get this activity as their listener, and
     * onClick closes the screen for either one.
     */
    private void initView() {
        main_title_page_name.setVisibility(View.VISIBLE);
        app_customer_service.setVisibility(View.VISIBLE);
        app_customer_service.setOnClickListener(this);
        main_title_page_name.setText("订单详情");
        main_title_page_name.setOnClickListener(this);
        app_customer_service.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_customer_service:
            case R.id.main_title_page_name:
                finish();
                break;
        }
    }

}
