/*
 * Shows a paged list of repair records for the current user and opens a record's details when a
 * row is tapped; the row button callbacks do nothing. The request's repairType follows the stored
 * role: role "4" asks for type "5" and any other role for "4". Role "5" picks a
 * MaintenancePropertyListAdapter and every other role a MaintenanceRecordListAdapter, both over
 * the shared repairList. onCreateView resets the list and page and wires the views, lazyLoad sends
 * the first request once the view exists and the fragment is visible, and after that pull-down
 * restarts at page 0 while pull-up advances to the next page.
 */
package com.daldevex.ztx.repairorderpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.activity.MaintenanceDetailsActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.adapter.MaintenancePropertyListAdapter;
import com.daldevex.ztx.adapter.MaintenanceRecordListAdapter;
import com.daldevex.ztx.bean.PropertyMaintenanceBean;
import com.daldevex.ztx.fragment.SwipeRefreshView;
import com.daldevex.ztx.request.PropertyRestRepairListRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class FragmentLowPrice extends Fragment implements MaintenanceRecordListAdapter.Callback,MaintenancePropertyListAdapter.Callback {
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    /**
     * Shared across all newInstance calls; each new view starts the list and page afresh.
     */
    private static FragmentLowPrice instance = null;
    public MaintenanceRecordListAdapter mAdapter;
    private MaintenancePropertyListAdapter mpAdapter;
    private PropertyMaintenanceBean propertyMaintenanceBean;
    private List<PropertyMaintenanceBean.RepairList> repairList = new ArrayList<PropertyMaintenanceBean.RepairList>();
    /**
     * page is the page most recently asked for; onLoad advances it before each request.
     */
    private int page = 0;
    /**
     * Read from the application before the view is inflated, and sent with every list request.
     */
    private String userId;
    private boolean isUIVisible;

    public static FragmentLowPrice newInstance() {
        if (instance == null) {
            instance = new FragmentLowPrice();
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
     * One load per view: both flags are cleared after it, and only onCreateView sets isCreateView
     * again.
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
        // Retries the first load when the visibility hint arrived before the view existed.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    private boolean isCreateView = false;
    private boolean isLoadData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        // Views are bound before initListPropertyView uses them.
        ButterKnife.inject(this, view);
        // The shared instance keeps its old rows, so the list and page are reset for the new
        // adapter.
        page = 0;
        repairList.clear();
        initListPropertyView();
        // Set last, so that no load starts before the list is wired.
        isCreateView = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The single instance outlives its view, so no load may come before the next view is made.
        isCreateView = false;
    }

    private void initData() {
        String repairType = "";
        // Example: role "4" gives repairType "5"; role "5", or an empty stored role, gives "4".
        if (PreferencesUtil.getString("role", "").equals("4")) {
            repairType = "5";
        } else {
            repairType = "4";
        }
        final int asked = page;
        PropertyRestRepairListRequestHelper.getInstance().PropertyRestRepairList(userId, PreferencesUtil.getString("CompanyId", ""), PreferencesUtil.getString("role", ""),
                repairType, page + "", "10", new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                        // A refresh since this request has set page back, so its rows are stale.
                        if (asked > page) {
                            return;
                        }
                        propertyMaintenanceBean = (PropertyMaintenanceBean) response;
                        // Only result "0" appends rows. Otherwise a "no more data" toast is shown,
                        // while the fragment is still attached, and repairList is left unchanged.
                        if (propertyMaintenanceBean.getResult().equals("0")) {
                            repairList.addAll(propertyMaintenanceBean.getRepairList());
                            // Notifies the adapter that the same role check in
                            // initListPropertyView chose.
                            if (PreferencesUtil.getString("role", "").equals("5")) {
                                mpAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Errors are ignored. page stays where onLoad put it, so the next pull-up
                    // moves past the page that failed.
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                    }
                });

    }

    private void initListPropertyView() {
        // Only the chosen adapter is built and attached for this view.
        if (PreferencesUtil.getString("role", "").equals("5")) {
            mpAdapter = new MaintenancePropertyListAdapter(repairList, this);
            main_list_view.setAdapter(mpAdapter);
        } else {
            mAdapter = new MaintenanceRecordListAdapter(repairList, this);
            main_list_view.setAdapter(mAdapter);
        }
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
                        // Rows are cleared and drawn empty before the request, and the spinner
                        // stops right after the request is sent.
                        page = 0;
                        repairList.clear();
                        if (PreferencesUtil.getString("role", "").equals("5")) {
                            mpAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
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
                        // page moves on before the request, so page always names the latest page
                        // sent.
                        page++;
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);

            }
        });
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(getActivity(), MaintenanceDetailsActivity.class);
                // position indexes repairList, the list that the adapter shows.
                intent.putExtra("repairId", repairList.get(position).getId());
                startActivity(intent);
            }
        });


    }

    /**
     * Both callbacks are required by the adapter interfaces and do nothing here.
     */
    @Override
    public void click(View v, int position) {
    }

    @Override
    public void Rclick(View v, int position) {

    }
}
