/*
 * Shows a paged list of orders in a pull-to-refresh view and opens an order's detail screen on
 * tap. newInstance hands out one shared fragment. onCreateView binds the views, resets list and
 * page, wires the refresh and load-more listeners and the adapter, then marks the view as made.
 * lazyLoad fetches the first page only once the view exists and the fragment is visible. Each
 * successful reply appends its rows to the list read by the adapter and moves page on by one.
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

import com.android.volley.VolleyError;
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

public class FragmentNewOreder extends Fragment implements OrderProcessingCenterAdapter.Callback {
     private static FragmentNewOreder instance = null;

    /**
     * Zero-based number of the next page to request; set to 0 by onCreateView and by refresh, and
     * raised only by a successful reply.
     */
    private int page = 0;
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    public OrderProcessingCenterAdapter mAdapter;
    /**
     * The same list object goes to the adapter and to the item click handler, so it is only
     * changed in place, never replaced.
     */
    public List<OrderListBean.OrderBean> list = new ArrayList();
    private OrderListBean orderListBean;
    private String role;
    private String companyId;
    private int isShop = 1;
    private boolean isRemove = true;
    private boolean isCreateView = false;
    private boolean isLoadData = false;

    /**
     * Every call after the first returns the object held in the static field; each new view starts
     * its list and page counter afresh.
     */
    public static FragmentNewOreder newInstance() {
        if (instance == null) {
            instance = new FragmentNewOreder();
        }
        return instance;
    }

    private boolean isUIVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }

    }

    private void lazyLoad(){
        //这里进行双重标记判断,是因为setUserVisibleHint会多次回调,并且会在onCreateView执行前回调
        //必须确保onCreateView加载完毕且为可见状态时才执行,不然有可能会出现这种情况:走initData,由于mAdapter此时还没有初始化,所以会报出空指针异常
        if (isUIVisible && isCreateView){
            initData();
            // Clearing both flags makes the fetch happen once per view: later visibility changes
            // don't refetch until onCreateView sets isCreateView again.
            isCreateView = false;
            isUIVisible = false;
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that was already visible before its view existed: the earlier hint's
        // lazyLoad found isCreateView false and did nothing.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.inject(this, view);
        // The shared instance keeps page and list from an earlier view; resetting them stops the
        // new view asking for a later page or showing old rows.
        page = 0;
        list.clear();
        role = ((MyApplication) getActivity().getApplication()).getRole();
        companyId = ((MyApplication) getActivity().getApplication()).getCompanyId();
        // These use the bound views, so they come after inject; isCreateView is set last so
        // lazyLoad never runs on a half-built view.
        initRefushData();
        setAdapter();
        setListener();
        isCreateView = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The single instance outlives its view, so no load may come before the next view is made.
        isCreateView = false;
    }

    private void setListener() {
        main_list_view.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MercOrdDetaInfaceActivity.class);
                        // Position i is read straight from list, so list has to stay in step with
                        // the rows the adapter shows.
                        intent.putExtra("orderId", list.get(i).getId());
                        startActivity(intent);
                    }
                }
        );
    }

    private void setAdapter() {
        mAdapter = new OrderProcessingCenterAdapter(getActivity(), list,this,isRemove);
        main_list_view.setAdapter(mAdapter);


    }

    private void initData() {
        // The reply comes later, so the requested page is captured now; the company id comes from
        // preferences, with "10" as page size.
        final int asked = page;
        ShopRequestHelper.getInstance().orderList(PreferencesUtil.getString("CompanyId", ""), page + "", "10", "1", isShop + "", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A refresh or a load since this request has moved page on, so its rows are stale.
                if (asked != page) {
                    return;
                }
                orderListBean = (OrderListBean) response;
                list.addAll(orderListBean.getOrder());
                Log.i("=======list",list.size()+"");
                mAdapter.notifyDataSetChanged();
                // page rises only here: after page 0 succeeds page is 1 and the next load asks for
                // 1, while a failed load leaves page as it was, so the same page is asked for
                // again.
                page++;
            }

            // Errors are ignored: no message is shown, and page and list stay unchanged.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    private void initRefushData() {
        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh clears rows and resets page before fetching, so the reply for
                        // page 0 fills an empty list, and a reply still pending for a later page
                        // is dropped by the asked check.
                        page = 0;
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        // The spinner is stopped as soon as the request is sent, not when its
                        // reply arrives.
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
                        // Load-more leaves page alone; initData asks for the page after the last
                        // one that succeeded.
                        initData();
                        main_personal_list.setLoading(false);
                    }

                }, 1200);
            }
        });
    }

    /**
     * Adapter callback: only the button with this id reacts, with a toast of currentType; any
     * other id is ignored.
     */
    @Override
    public void click(View v, int currentType) {
        switch (v.getId()) {
            case R.id.types_of_maintenance_problems_button_2:
                Toast.makeText(getContext(),"itemtype="+currentType,Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
