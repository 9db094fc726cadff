/*
 * Shows a paged list of repair records for the current user, opens a record's details when a row
 * is tapped, and lets a row's button send a status change for that record. The stored role decides
 * both the request's repairType and the adapter: role "4" asks for type "4" and any other role for
 * "3", while role "5" gets a MaintenancePropertyListAdapter and every other role a
 * MaintenanceRecordListAdapter, both over repairList. One shared instance rebuilds its view:
 * onCreateView resets the list and page and wires the views, and lazyLoad makes the first request
 * once the view exists and the fragment is visible. Pull-down restarts at page 0, pull-up advances
 * page before asking, and after any Rclick each resume reloads from the start.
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
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.daldevex.ztx.activity.MaintenanceDetailsActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.adapter.MaintenancePropertyListAdapter;
import com.daldevex.ztx.adapter.MaintenanceRecordListAdapter;
import com.daldevex.ztx.bean.PropertyMaintenanceBean;
import com.daldevex.ztx.fragment.SwipeRefreshView;
import com.daldevex.ztx.request.PostHelper;
import com.daldevex.ztx.request.PropertyRestRepairListRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class FragmentHighPrice extends Fragment implements MaintenanceRecordListAdapter.Callback,MaintenancePropertyListAdapter.Callback {
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    private static FragmentHighPrice instance = null;
    public MaintenanceRecordListAdapter mAdapter;
    private MaintenancePropertyListAdapter mpAdapter;
    private PropertyMaintenanceBean propertyMaintenanceBean;
    private List<PropertyMaintenanceBean.RepairList> repairList = new ArrayList<PropertyMaintenanceBean.RepairList>();
    /**
     * page is the page most recently asked for. onLoad advances it before the request, so the next
     * pull-up does not ask again for a page that failed or came back empty.
     */
    private int page;
    /**
     * userId is read from the application each time a view is made, and it is sent with every list
     * request.
     */
    private String userId;
    private boolean ChangeStatus;
    private boolean isUIVisible;

    public static FragmentHighPrice newInstance() {
        if (instance == null) {
            instance = new FragmentHighPrice();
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
     * Loads at most once per view. Clearing both flags means that only a new view from
     * onCreateView, together with the fragment being visible, can trigger another first load.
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
        // Covers a visibility hint that arrived before the view existed, when lazyLoad could not
        // yet load.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    private boolean isCreateView = false;
    private boolean isLoadData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        // Views are bound first, because initListPropertyView uses both of them.
        ButterKnife.inject(this, view);
        // The shared instance keeps its fields between views, so page, the list and ChangeStatus
        // are reset for the new adapter.
        page = 0;
        repairList.clear();
        ChangeStatus = false;
        userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();
        initListPropertyView();
        // Set last, so that lazyLoad only runs against a view that is fully wired.
        isCreateView = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The single instance outlives its view, so no load may come before the next view is made.
        isCreateView = false;
    }

    /**
     * 调用接口，获取报修的列表
     */
    private void initData() {
        // Example: stored role "4" gives repairType "4"; role "5", or no stored role, gives "3".
        String repairType = "";
        if (PreferencesUtil.getString("role", "").equals("4")) {
            repairType = "4";
        } else {
            repairType = "3";
        }
        final int asked = page;
        // userId, the stored company id and the role are sent along with page and a page size of
        // 10.
        PropertyRestRepairListRequestHelper.getInstance().PropertyRestRepairList(userId, PreferencesUtil.getString("CompanyId", ""), PreferencesUtil.getString("role", ""), repairType, page + "", "10", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A refresh since this request has set page back, so its rows are stale.
                if (asked > page) {
                    return;
                }
                propertyMaintenanceBean = (PropertyMaintenanceBean) response;
                // Result "0" means rows came back and are appended. Any other result shows "no
                // more data", while the fragment is still attached, and leaves repairList as it is.
                if (propertyMaintenanceBean.getResult().equals("0")) {
                    repairList.addAll(propertyMaintenanceBean.getRepairList());
                    // Repeats the role check made in initListPropertyView, so that the adapter
                    // built there is the one notified.
                    if (PreferencesUtil.getString("role", "").equals("5")) {
                        mpAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }

            }

            // Errors are ignored, and repairList and page are left as they are.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // ChangeStatus is set by Rclick and cleared only by a new view, so until then every resume
        // reloads from page 0 and rebuilds the adapter.
        if (ChangeStatus == true) {
            page = 0;
            repairList.clear();
            initData();
            // Builds a new adapter and registers all listeners again on the same views, over the
            // cleared list.
            initListPropertyView();
        }
    }

    private void initListPropertyView() {
        // Only the adapter chosen here is created and attached; initData and the refresh listener
        // repeat this role check to notify it.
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
                        // Emptying the list before the request shows the reset at once. The
                        // spinner is stopped right after the request is sent, not when the data
                        // arrives.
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
                        // Advances before asking, so page names the request in flight; a non-"0"
                        // result still leaves page advanced.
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


    @Override
    public void click(View v, int position) {
    }

    /**
     * position is used as the row index into repairList. The row's id is sent with status "5" and
     * the row is dropped locally without waiting for the reply.
     */
    @Override
    public void Rclick(View v, int position) {
        ChangeStatus = true;
        initPostHelper(repairList.get(position).getId(), "5");
        updateSingle(position);
    }

    /**
     * 在当前页面除去当前点击的
     *
     * @param index
     */
    private void updateSingle(int index) {
        // The row is removed only when it lies within the visible range, bounds included. Example:
        // with rows 3 to 9 on screen, index 5 is removed and the list redrawn, while index 12
        // leaves repairList unchanged.
        int visiblePosition = main_list_view.getFirstVisiblePosition();
        int lastVisiblePosition = main_list_view.getLastVisiblePosition();
        if (index >= visiblePosition && index <= lastVisiblePosition) {
            repairList.remove(index);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 改变状态
     */
    private PostHelper postHelper;

    private void initPostHelper(String repairId, String updateStatus) {
        postHelper = new PostHelper();
        // The body is read as UTF-8 JSON holding "result" and "msg". The row has already gone, so a
        // refusal, a bad body or a failed request is told to the user while the fragment is still
        // attached.
        postHelper.StatusChangeOrder(getContext(), repairId, updateStatus, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String resultDate = null;
                try {
                    resultDate = new String(responseBody, "utf-8");
                    JSONObject js = null;
                    js = new JSONObject(resultDate);
                    String code = js.getString("result");
                    String msg = js.getString("msg");
                    // Result "0" needs no action, because the row was already removed.
                    if ("0".equals(code)) {

                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required on every Java platform, so this branch only logs.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
