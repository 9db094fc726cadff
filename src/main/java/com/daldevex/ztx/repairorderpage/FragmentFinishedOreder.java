/*
 * Shows a paged list of orders for the stored company and opens an order's detail screen when a
 * row is tapped. One shared fragment instance rebuilds its view each time: onCreateView resets
 * page and list, binds the views, attaches the adapter and the pull-down and pull-up listeners,
 * and marks the view as created. The first load runs from lazyLoad once the fragment is both
 * visible and has a view, whichever of setUserVisibleHint or onActivityCreated comes last. Later
 * loads come from pull-down, which restarts at page 0, and from pull-up, which asks for the page
 * that initData last advanced to.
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

public class FragmentFinishedOreder extends Fragment implements OrderProcessingCenterAdapter.Callback {
    private static FragmentFinishedOreder instance = null;
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    public OrderProcessingCenterAdapter mAdapter;
    public List<OrderListBean.OrderBean> list = new ArrayList<OrderListBean.OrderBean>();
    private OrderListBean orderListBean;
    private RequestQueue queue;
    private String companyId;
    private String role;
    /**
     * page is the next page to ask for. Only a successful reply in initData advances it, so after
     * a failed request the next load asks for the same page again.
     */
    private int page = 0;
    private int isShop = 1;
    /**
     * isRemove is handed to the adapter when it is built and never changes here.
     */
    private boolean isRemove = true;
    private boolean isUIVisible;
    /**
     * Every call after the first returns the same instance; each new view starts its list and page
     * afresh.
     */
    public static FragmentFinishedOreder newInstance() {
        if (instance == null) {
            instance = new FragmentFinishedOreder();
        }
        return instance;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //setUserVisibleHint()有可能在fragment的生命周期外被调用
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
    } else {
            isUIVisible = false;
        }
}
    /**
     * Runs initData at most once per view. Both flags are cleared after the load, and only
     * onCreateView sets isCreateView again, so switching back and forth between tabs does not
     * reload.
     */
    private void lazyLoad() {
        if (isUIVisible && isCreateView) {
            initData();
            isCreateView = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint may arrive before the view exists, and lazyLoad then does nothing;
        // this call retries once the view and activity are ready.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }
    private boolean isCreateView = false;
    private boolean isLoadData = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        // Views must be bound before initRefushData and setAdapter, because both use them.
        ButterKnife.inject(this, view);
        // The shared instance keeps page and list from the last view, so both are reset for the
        // new, empty adapter.
        page = 0;
        list.clear();
        // A new queue is made for each view; onDestroyView stops it.
        queue = Volley.newRequestQueue(getActivity());
        role = ((MyApplication) getActivity().getApplication()).getRole();
        companyId = ((MyApplication) getActivity().getApplication()).getCompanyId();
        initRefushData();
        setAdapter();
        setListener();
        // Set last, so that onActivityCreated or a later visibility change can start the first
        // load against a fully wired view.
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
    private void setListener(){
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MercOrdDetaInfaceActivity.class);
                // position indexes the same list that the adapter shows.
                intent.putExtra("orderId",list.get(position).getId());
                startActivity(intent);
            }
        });
    }
    private void setAdapter() {
        // The adapter holds this list object itself, so calling addAll or clear and then
        // notifyDataSetChanged is enough to update the rows.
        mAdapter = new OrderProcessingCenterAdapter(getActivity(), list, this, isRemove);
        main_list_view.setAdapter(mAdapter);
    }

    private void initData() {
        // asked records which page this request is for, so it can be compared with page when the
        // reply arrives.
        final int asked = page;
        ShopRequestHelper.getInstance().orderList(PreferencesUtil.getString("CompanyId", ""), page + "", "10", "5", isShop + "", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A refresh or a load since this request has moved page on, so its rows are stale.
                if (asked != page) {
                    return;
                }
                orderListBean = (OrderListBean) response;
                list.addAll(orderListBean.getOrder());
                Log.i("=======list", list.size() + "");
                mAdapter.notifyDataSetChanged();
                // Because page advances only here, a pull-up made before the reply asks for the
                // same page again. Example: with page 1, two pull-ups both send asked = 1; the
                // first reply appends its rows and sets page to 2, so the second reply fails the
                // asked check and is dropped.
                page++;
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    private void initRefushData() {
        // 设置下拉刷新进度球的背景色
        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉刷新进度球的颜色，可以同时设置多个颜色，则下拉刷新后会动态的进行颜色的切换
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // 设置下拉刷新监听器
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 以下为模仿网络请求耗时操作，用于延迟取消刷新状态
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and notifying before the request empties the list at once.
                        // setRefreshing(false) runs right after the request is sent, not when the
                        // reply comes.
                        page = 0;
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        main_personal_list.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        // 设置上拉刷新监听器
        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is not advanced here; initData asks for the page its last success
                        // moved to.
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });
    }


    @Override
    public void click(View v, int currentType) {
        // Only the types_of_maintenance_problems_button_2 view reacts, by showing currentType in a
        // toast; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.types_of_maintenance_problems_button_2:
                Toast.makeText(getContext(), "itemtype=" + currentType, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
