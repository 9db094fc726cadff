/*
 * Lists shop orders ten per page in OrderProcessingCenterAdapter over list, in a fragment that
 * newInstance hands out as one shared instance, and opens the detail screen with the order id when
 * a row is tapped. The first page loads lazily: onCreateView marks the view ready, and
 * setUserVisibleHint or onActivityCreated call lazyLoad, which fetches only when the view exists
 * and the page is visible. Pull-down refresh restarts from page 0 and pull-up load requests the
 * next page, both after 1200 ms.
 */
package com.daldevex.ztx.repairorderpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daldevex.ztx.activity.MercOrdDetaInfaceActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.adapter.OrderProcessingCenterAdapter;
import com.daldevex.ztx.bean.OrderListBean;
import com.daldevex.ztx.fragment.SwipeRefreshView;
import com.daldevex.ztx.request.ShopRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * Receives button clicks inside rows through the Callback handed to OrderProcessingCenterAdapter.
 */
public class FragmentProcessedOreder extends Fragment implements OrderProcessingCenterAdapter.Callback {
    /**
     * Shared with mAdapter, which is built on this list; it is emptied on each new view and each
     * refresh and appended to by initData.
     */
    public List<OrderListBean.OrderBean> list = new ArrayList<>(); // 数据源
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;

    public OrderProcessingCenterAdapter mAdapter;

    /**
     * A Volley queue made in onCreateView for each new view and stopped in onDestroyView.
     */
    private RequestQueue queue;

    private OrderListBean orderListBean;
    private String companyId;
    private int page = 0;
    private String role;
    /**
     * Sent as text with every order request, so the request carries "1".
     */
    private int isShop = 1;
    /**
     * Passed unchanged to the adapter constructor.
     */
    private boolean isRemove = true;
    private static FragmentProcessedOreder instance = null;

    /**
     * Creates the fragment on the first call only; every later call returns the same object, and
     * each new view starts its list afresh.
     */
    public static FragmentProcessedOreder newInstance() {
        if (instance == null) {
            instance = new FragmentProcessedOreder();
        }
        return instance;
    }

    /**
     * UI是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the view is missing, lazyLoad returns early, and onActivityCreated retries once the
        // view exists.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Loads only when the page is visible and this view is created, then clears both flags so
     * showing the page again does not reload the same view.
     */
    private void lazyLoad() {
        if (!isUIVisible || !isCreateView) {
            return;
        }
        // 加载数据
        initData();
        isCreateView = false;
        isUIVisible = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a page made visible before its view existed, when setUserVisibleHint found
        // isCreateView false.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /**
     * fragment当前状态是否可见
     */
    private boolean isUIVisible;
    private boolean isCreateView = false;
    private boolean isLoadData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.inject(this, view);
        page = 0;
        list.clear();
        queue = Volley.newRequestQueue(getActivity());
        role = ((MyApplication) getActivity().getApplication())
                .getRole();
        companyId = ((MyApplication) getActivity().getApplication())
                .getCompanyId();
        // initRefushData can run before setAdapter because its listeners read mAdapter only when
        // their delayed work runs.
        initRefushData();// 上拉下拉刷新
        setAdapter(); //设置adapter
        setListener(); //设置监听
        // Set after the adapter exists, since a load's reply notifies it.
        isCreateView = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The single instance outlives its view, so no load may come before the next view is made.
        isCreateView = false;
        // Each new view makes a request queue, whose threads end with that view.
        queue.stop();
    }

    private void setListener() {
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MercOrdDetaInfaceActivity.class);
                // i indexes list directly, as the adapter is built on that list.
                intent.putExtra("orderId", list.get(i).getId());
                startActivity(intent);
            }
        });
    }

    // 设置adapter
    private void setAdapter() {
        mAdapter = new OrderProcessingCenterAdapter(getActivity(), list, this,
                isRemove);
        main_list_view.setAdapter(mAdapter);
    }

    /**
     * Requests page number page with 10 items. Every success that is not stale appends and advances
     * page with no result check, so an empty page still moves the counter forward.
     */
    private void initData() {
        // Example: a refresh sets page to 0 while a page-2 request is out; the page-2 reply then
        // finds asked 2 against page 0 and returns.
        final int asked = page;
        ShopRequestHelper.getInstance().orderList(PreferencesUtil.getString("CompanyId", ""), page + "", "10", "4",
                isShop + "", new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                        // A refresh or another load since this request has moved page on: its rows
                        // are stale.
                        if (asked != page) {
                            return;
                        }
                        // The listener casts the response, so this request must be answered with
                        // an OrderListBean.
                        orderListBean = (OrderListBean) response;
                        list.addAll(orderListBean.getOrder());
                        Log.i("=======list", list.size() + "");
                        mAdapter.notifyDataSetChanged();
                        page++;
                    }

                    // Errors change nothing: page stays, so the next load or refresh asks for the
                    // same page again.
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
    }

    // 上拉下拉刷新
    private void initRefushData() {

        main_personal_list
                .setProgressBackgroundColorSchemeResource(android.R.color.white);
        main_personal_list.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        main_personal_list
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared and shown empty before page 0 is requested,
                                // and the spinner hides at once, not when the reply arrives.
                                page = 0;
                                list.clear();
                                mAdapter.notifyDataSetChanged();
                                initData();
                                main_personal_list.setRefreshing(false);
                            }
                        }, 1200);
                    }
                });
        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Two pulls before a reply both send the same page; the first reply
                        // advances page, so the second is dropped as stale.
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });

    }

    //点击item内部事件
    @Override
    public void click(View v, int currentType) {
        // Only button_2 is handled, and it shows currentType in a toast; every other id does
        // nothing.
        switch (v.getId()) {
            case R.id.types_of_maintenance_problems_button_2:
                Toast.makeText(getContext(), "itemtype=" + currentType, Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
