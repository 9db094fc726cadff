/*
 * Shows repair orders in a pull-to-refresh list, ten per page, and opens an order's detail screen
 * on tap. One fragment object serves the process: onCreateView binds the views, resets page and
 * list, and builds the adapter. lazyLoad, tried from setUserVisibleHint and onActivityCreated,
 * fetches once the view exists and the page is visible. Each answered request appends rows and
 * moves page on; pull-down restarts from page 0, and pull-up asks for the next page.
 */
package com.daldevex.ztx.repairorderpage;

import android.annotation.SuppressLint;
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

public class FragmentAllOreder extends Fragment implements OrderProcessingCenterAdapter.Callback {
    private String TAG = FragmentAllOreder.class.getSimpleName();
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    public OrderProcessingCenterAdapter mAdapter;
    public List<OrderListBean.OrderBean> list = new ArrayList<>();
    private boolean isRemove;
    private RequestQueue queue;
    /**
     * Next page to request: 0 for each new view and each refresh, raised by one only when an
     * answer is added to list.
     */
    private int page;
    private OrderListBean orderListBean;
    private int isShop = 1;
    /**
     * Both this and isUIVisible must be true for lazyLoad to fetch; lazyLoad then clears both, so
     * each view loads once on its own.
     */
    private boolean isCreateView = false;
    private boolean isLoadData = false;
    private boolean isUIVisible;
    private static FragmentAllOreder instance = null;
    private String companyId;
    private String role;

    //单例获取实例
    public static FragmentAllOreder newInstance() {
        // One shared instance per process: every caller gets the same fragment object, and each
        // new view starts its list and page afresh.
        if (instance == null) {
            instance = new FragmentAllOreder();
        }
        return instance;
    }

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

    private void lazyLoad() {
        // Example: the page is shown before its view exists, so the call from setUserVisibleHint
        // does nothing; onCreateView then sets isCreateView, and the call from onActivityCreated
        // loads page 0.
        if (isUIVisible && isCreateView) {
            initData();
            isCreateView = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /* 初始化控件*/
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.inject(this, view);
        // The reused instance keeps rows and page from an earlier view, so both are reset before
        // the adapter is built.
        page = 0;
        list.clear();
        companyId = ((MyApplication) getActivity().getApplication()).getCompanyId();
        initRefushData();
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
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MercOrdDetaInfaceActivity.class);
                // position indexes list directly; the tapped order's id goes to the detail screen
                // under the key orderId.
                intent.putExtra("orderId", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

/*请求网络数据，分页加载*/

    private void initData() {
        Log.e(TAG, PreferencesUtil.getString("userId", ""));
        // asked fixes the page this request was for. Example: page is 2 and a pull-up sends asked
        // 2, then a refresh sets page to 0 and sends asked 0; when the first answer comes, 2
        // differs from 0 and it is dropped.
        final int asked = page;
        // The company id is read from stored preferences on each call, not from companyId; page
        // goes as text, with a page size of 10.
        ShopRequestHelper.getInstance().orderList(PreferencesUtil.getString("CompanyId", ""), page + "", "10", "0", isShop + "", new HttpLoader.HttpListener() {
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
                // page moves on only after rows are added, so a failed or dropped answer leaves it
                // unchanged and the next pull-up asks for that page again.
                page += 1;
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    @SuppressLint("NewApi")
    private void initRefushData() {
        mAdapter = new OrderProcessingCenterAdapter(getActivity(), list, this, isRemove);
        main_list_view.setAdapter(mAdapter);
        //设置圆圈背景颜色
        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置进度动画的颜色
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both gestures wait 1200 ms first; the spinner stops once the request is sent,
                // not when it answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is reset before initData so the request asks for page 0 and any
                        // pending answer for an older page is dropped.
                        page = 0;
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        main_personal_list.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        // 上拉加载响应
        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });
    }

    @Override
    public void click(View v, int currentType) {
        // Only the button with id types_of_maintenance_problems_button_2 reacts, showing
        // currentType in a short toast; other views do nothing.
        switch (v.getId()) {
            case R.id.types_of_maintenance_problems_button_2:
                Toast.makeText(getContext(), "itemtype=" + currentType, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
