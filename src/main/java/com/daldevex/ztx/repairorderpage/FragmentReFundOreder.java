/*
 * Shows a paged order list fetched through ShopRequestHelper with the stored company id, a page
 * size of "10", the values "2" and isShop, loaded once the page is visible and its view exists.
 * setUserVisibleHint and onActivityCreated both go through lazyLoad, which needs onCreateView to
 * have bound the views, built the adapter and set isCreateView. page advances only inside the
 * success callback, so pull-up simply repeats initData. Pull-down clears the list, resets page to
 * 0 and refetches. Tapping a row opens the order details for that row's id from list.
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

public class FragmentReFundOreder extends Fragment implements OrderProcessingCenterAdapter.Callback {
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    public OrderProcessingCenterAdapter mAdapter;/*订单列表适配器*/

    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    private OrderListBean orderListBean;/*订单列表bean*/
    /**
     * Shared by the adapter and the row click handler; onCreateView empties it because the single
     * instance keeps it across views.
     */
    public List<OrderListBean.OrderBean> list = new ArrayList<>();/*返回的列表集合*/

    private String companyId;/*登陆后获取到的公司id*/
    private static FragmentReFundOreder instance = null;
    private int page = 0;/*页数*/
    /**
     * isShop is sent as text with each order request, and isRemove is passed to the adapter's
     * constructor.
     */
    private int isShop = 1;
    private boolean isRemove = true;


    public static FragmentReFundOreder newInstance() {
        //单例模式获得本类实例
        if (instance == null) {
            instance = new FragmentReFundOreder();
        }
        return instance;
    }

    private boolean isUIVisible;//对用户是否完全可见 setUserVisibleHint
    private boolean isCreateView = false;//如果view没加载完毕数据却来了 就不加载
    private boolean isLoadData = false;//是否已加载过了


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();//加载数据的方法
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Runs initData once both flags are set, then clears them so another visibility change cannot
     * start a second first load.
     */
    private void lazyLoad() {
        if (isUIVisible && isCreateView) {
            initData();
            //                设置正在加载中不可再次触发
            isCreateView = false;
            //只在当前页面显示时才去请求
            isUIVisible = false;

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            //当前页面显示时加载数据
            lazyLoad();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        // The setup calls below use the bound views, so they must follow inject; isCreateView is
        // set last so lazyLoad waits for them.
        ButterKnife.inject(this, view);
        page = 0;
        list.clear();
        companyId = ((MyApplication) getActivity().getApplication()).getCompanyId();
        /*下拉刷新控件的初始化*/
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

    //    设置列表的点击事件
    private void setListener() {
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MercOrdDetaInfaceActivity.class);
                intent.putExtra("orderId", list.get(position).getId());
                startActivity(intent);
            }
        });

    }

    private void setAdapter() {
        // A new adapter is made for each view but wraps the same list, so rows cleared or added
        // stay in step with what is shown.
        mAdapter = new OrderProcessingCenterAdapter(getActivity(), list, FragmentReFundOreder.this,isRemove);
        main_list_view.setAdapter(mAdapter);
    }
       /*获取到登陆后的商家id,获取商家的列表*/
    private void initData() {

        // page is only moved by a successful reply or a refresh, so an inequality catches both.
        // Example: two pull-ups both ask for page 1; the first reply appends and sets page to 2,
        // and the second is dropped because 1 != 2, so that page is not added twice.
        final int asked = page;
        ShopRequestHelper.getInstance().orderList(PreferencesUtil.getString("CompanyId",""), page+"", "10", "2", isShop+"", new HttpLoader.HttpListener() {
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
                page++;
            }

            // A failed request leaves page unchanged, so the next pull-up asks for the same page
            // again.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });

    }

    /*小球向下拉动刷新数据*/
    private void initRefushData() {

        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉圆圈上的颜色
        main_personal_list.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);


        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // After a 1200 ms delay page and list are reset and the adapter notified
                        // before the refetch, so old rows vanish at once; the spinner is stopped
                        // without waiting for the reply.
                        page = 0;
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        // 更新数据
                        // 更新完后调用该方法结束刷新

                        main_personal_list.setRefreshing(false);
                    }
                }, 1200);

            }
        });

        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {

                // 上拉加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // No page change here: page already points at the next page after the last
                        // successful reply.
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });
    }

    @Override
    public void click(View v, int currentType) {
        // Only the button with that id reacts, with a toast showing currentType; clicks on other
        // views do nothing.
        switch (v.getId()) {
            case R.id.types_of_maintenance_problems_button_2:
                Toast.makeText(getContext(),"itemtype="+currentType,Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
