/*
 * Shows the current user's orders in a pull-to-refresh list and opens an order's detail screen
 * when a row is tapped. onCreate sets the layout, binds the views, creates a Volley queue and
 * reads the user id. It then calls initView, which attaches the adapter to the shared list, and
 * only after that initData, whose response appends to that list and notifies the adapter. The back
 * icon and the back key both call CacheActivity.finishActivity.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daldevex.ztx.adapter.TakeawayDeAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.OrderListAllStatesBean;
import com.daldevex.ztx.constant.Constants;
import com.daldevex.ztx.data.OrderListData;
import com.daldevex.ztx.fragment.SwipeRefreshView;
import com.daldevex.ztx.request.UtilsRequest;
import com.daldevex.ztx.util.CacheActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class TakeawayDetailsActivity extends BaseActivity implements View.OnClickListener, TakeawayDeAdapter.Callback {
    private String TAG = "TakeawayDetailsActivity";

    @InjectView(R.id.takeaway_details_list)
    ListView takeaway_details_list;
    @InjectView(R.id.takeaway_details_list_srl)
    SwipeRefreshView swipeRefreshView;
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;//返回
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;//标题
    /**
     * Built over list in initView and must exist before the order response arrives, because the
     * response listener notifies it.
     */
    private TakeawayDeAdapter mAdapter;
    private RequestQueue queue;
    private boolean isCreateView = false; // 标识位,用来标识界面是否已创建
    private boolean isLoadData = false; // 标识位,用来标识是否已经加载过数据了
    /**
     * Page index placed in the order list query; it starts at 0 and is only read when the URL is
     * built.
     */
    private int page = 0;


    private OrderListAllStatesBean orderListAllStatesBean;
    /**
     * Orders on screen; the adapter, the item click handler and the response listener all share
     * this one list instance.
     */
    private List<OrderListAllStatesBean.Order> list = new ArrayList<>();
    private List<OrderListData> orderListAllStatesBeanListorder = new ArrayList<>();
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeaway_details);
        ButterKnife.inject(this);
        queue = Volley.newRequestQueue(this);
        // The user id must be read before initData, which puts it into the query string.
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        // initView has to come first so that mAdapter is not null when the response listener calls
        // notifyDataSetChanged.
        initView();
        initData();
        isCreateView = true;
    }

    private void initData() {
        // With page at 0 the query ends in page=0&userId=<current id>&pageSize=10, so one request
        // asks for at most ten orders.
        UtilsRequest<OrderListAllStatesBean> request = new UtilsRequest<>(OrderListAllStatesBean.class,
                Constants.LOGIN_URL + "/shopRest/orderList?"
                + "isShop=0&orderType=0&page=" + page + "&userId=" + userId + "&pageSize=10"
                , new Response.Listener<OrderListAllStatesBean>() {
            @Override
            public void onResponse(OrderListAllStatesBean response) {
                // Orders are appended only when the result is "0", so earlier entries stay. equals
                // is called on the result, so the response must carry a non-null result.
                if (response.getResult().equals("0")) {
                    list.addAll(response.getOrder());
                    mAdapter.notifyDataSetChanged();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Volley sends the request off the main thread and delivers the listener callbacks back on
        // it, so the adapter is updated on the UI thread.
        queue.add(request);
    }

    private void initView() {
        mAdapter = new TakeawayDeAdapter(list, this);
        takeaway_details_list.setAdapter(mAdapter);
        multifunctional_title.setVisibility(View.VISIBLE);
        app_text_key.setVisibility(View.VISIBLE);
        app_text_key.setOnClickListener(this);
        multifunctional_title.setText("我的订单");
        takeaway_details_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly; this matches because the adapter shows the same
                // list.
                Intent intent = new Intent(TakeawayDetailsActivity.this, ComOddNumTimeActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the order's id and status under the keys "id" and
                // "status".
                bundle.putString("id", list.get(position).getId());
                bundle.putString("status", list.get(position).getOrderStatus());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉进度的主题颜色
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh only hides the spinner after 1200 ms; list and page stay as they are.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        swipeRefreshView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Loading more likewise only clears the loading state after 1200 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载
                        swipeRefreshView.setLoading(false);
                    }
                }, 1200);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_text_key:
                // CacheActivity.finishActivity runs before finish(), the same step that onKeyUp
                // takes for the back key.
                CacheActivity.finishActivity();
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is checked on key-up, and the event is still passed to the superclass
        // afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            CacheActivity.finishActivity();
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void click(View v) {
    }
}
