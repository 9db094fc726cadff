/*
 * Lists repair orders page by page in a fragment that newInstance hands out as one shared
 * instance, choosing the adapter by the stored role: "5" gets the property adapter and any other
 * role the record adapter, both built on repairList. The first page loads lazily: onCreateView
 * marks the view ready, and setUserVisibleHint or onActivityCreated call lazyLoad, which fetches
 * only when the view exists and the page is visible. Pull-down refresh restarts from page 0,
 * pull-up load fetches the next page, and row buttons post status changes through initPostHelper.
 * Any row button press sets ChangeStatus, which makes onResume reload from page 0.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.daldevex.ztx.activity.AuditWorkOrderAssigActivity;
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

/**
 * * Notice：
 * viewpager切换修改数据不立即加载，在当前所在页面修改数据
 */
public class FragmentPopularity extends Fragment implements MaintenanceRecordListAdapter.Callback, MaintenancePropertyListAdapter.Callback {
    /**
     * Shared by every newInstance() call; each new view starts the list and page counter afresh.
     */
    private static FragmentPopularity instance = null;

    /**
     * Set from the inflated layout by ButterKnife.inject in onCreateView, before
     * initListPropertyView wires their listeners.
     */
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    /**
     * initListPropertyView creates only the adapter that matches the current role, so callers pick
     * between mAdapter and mpAdapter with the same role check before notifying.
     */
    public MaintenanceRecordListAdapter mAdapter;
    private MaintenancePropertyListAdapter mpAdapter;
    private View view;
    /**
     * fragment当前状态是否可见
     */
    private boolean isUIVisible;
    private String TAG = "FragmentPopularity";
    private String userId;
    private PostHelper postHelper;
    /**
     * Marks that a row action may have changed an order's status; onResume reads it.
     */
    private boolean ChangeStatus;
    /**
     * Zero-based number of the next page to request; reset to 0 by a new view, a refresh, onResume
     * or updateSingle, and advanced only after a "0" result.
     */
    private int page;
    private PropertyMaintenanceBean propertyMaintenanceBean;
    private List<PropertyMaintenanceBean.RepairList> repairList = new ArrayList<>();

    public static FragmentPopularity newInstance() {
        if (instance == null) {
            instance = new FragmentPopularity();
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
        // If the view is not created yet, lazyLoad returns early, and onActivityCreated retries
        // with getUserVisibleHint.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private boolean isCreateView = false;
    private boolean isLoadData = false;

    /**
     * Fetches only when both flags are true. Example: the pager shows the page before its view
     * exists, so isUIVisible is true but isCreateView is false and nothing loads; onCreateView
     * then sets isCreateView, and onActivityCreated calls again and loads.
     */
    private void lazyLoad() {
        if (!isUIVisible || !isCreateView) {
            return;
        }
        // 加载数据
        initData();
        // Clearing both flags means hiding and showing the page again starts no new load for the
        // same view; later loads for this view come from the refresh, load and resume paths.
        isCreateView = false;
        isUIVisible = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the visible-before-created order, where the setUserVisibleHint call found no view
        // and returned early.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.inject(this, view);
        page = 0;
        repairList.clear();
        // With ChangeStatus false, onResume stops reloading until a row button is pressed again.
        ChangeStatus = false;
        userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();
        initListPropertyView();
        // Set last, after the adapters exist, because a load's success path notifies them.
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
     * Requests page number page, 10 items per page; "0" is passed as is. On result "0" the items
     * are appended and page advances, so the next call fetches the following page. Any other
     * result only shows a toast, while the fragment is still attached, and leaves page unchanged.
     * A reply to a page that a refresh or another load has since moved past is dropped.
     */
    private void initData() {
        // Example: a pull-up load sends page 2, then a refresh sets page to 0 and sends page 0;
        // when the page-2 reply arrives, asked is 2 but page is 0, so it returns without touching
        // the list.
        final int asked = page;
        PropertyRestRepairListRequestHelper.getInstance().PropertyRestRepairList(userId, PreferencesUtil.getString("CompanyId", ""),
                PreferencesUtil.getString("role", ""), "0", page + "", "10",
                new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                        if (asked != page) {
                            return;
                        }
                        propertyMaintenanceBean = (PropertyMaintenanceBean) response;
                        if (propertyMaintenanceBean.getResult().equals("0")) {
                            repairList.addAll(propertyMaintenanceBean.getRepairList());
                            // Advanced after adding, so a reply for page 0 makes the next request
                            // ask for page 1.
                            page++;
                            // Same role test as initListPropertyView, so the notified adapter is
                            // the one attached to the list.
                            if (PreferencesUtil.getString("role", "").equals("5")) {
                                mpAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Errors change nothing: page keeps its value, so the next load or refresh
                    // asks for the same page again.
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
    }

    //当维修工完成维修时，需要刷新一次
    @Override
    public void onResume() {
        // ChangeStatus is set by the click handlers and cleared only by a new view. Until then,
        // every resume restarts from page 0 with an empty list.
        super.onResume();
        if (ChangeStatus) {
            page = 0;
            repairList.clear();
            initData();
            // Builds a fresh adapter on the same emptied list and sets the listeners again.
            initListPropertyView();
        }
    }

    //根据权限显示view
    private void initListPropertyView() {
        // Role "5" gets MaintenancePropertyListAdapter, and any other role, including an empty
        // stored role, gets MaintenanceRecordListAdapter; both receive this as their Callback.
        if (PreferencesUtil.getString("role", "").equals("5")) {
            mpAdapter = new MaintenancePropertyListAdapter(repairList, this);
            main_list_view.setAdapter(mpAdapter);
        } else {
            mAdapter = new MaintenanceRecordListAdapter(repairList, this);
            main_list_view.setAdapter(mAdapter);
        }
        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh work runs 1200 ms later on the thread that called onRefresh, through
                // a new Handler bound to that thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is emptied and shown empty before page 0 is requested, and the
                        // spinner is hidden at once rather than when the reply arrives.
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
        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the current page. Example: two pulls before a reply both send
                        // page 3; the first reply appends and sets page to 4, so the second sees
                        // asked 3 against page 4 and is dropped.
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), MaintenanceDetailsActivity.class);
                // position indexes repairList directly because the adapter is built on that list.
                i.putExtra("repairId", repairList.get(position).getId());
                startActivity(i);
            }
        });
    }


    //处理行政按钮点击事件
    @Override
    public void click(View v, int position) {
        // Only the fourth button's text id is handled: it sets ChangeStatus before opening the
        // audit screen for that order, so returning to this fragment reloads the list.
        switch (v.getId()) {
            case R.id.types_of_maintenance_problems_button_4_text:
                ChangeStatus = true;
                Intent intent = new Intent(getContext(), AuditWorkOrderAssigActivity.class);
                intent.putExtra("repairId", repairList.get(position).getId());
                startActivity(intent);
                break;
        }
    }

    //处理维修工点击事件
    @Override
    public void Rclick(View v, int position) {
        getActivity().getResources().getColorStateList(R.color.black);
        ChangeStatus = true;

        // Each action has a button id and a text id that behave the same: the arrival pair sets
        // its text and sends "3", the completion pair sends "4", and the fifth pair sends "5" and
        // then calls updateSingle.
        switch (v.getId()) {
            case R.id.types_of_maintenance_problems_button_1://到达
                TextView tv = (TextView) v.findViewById(R.id.types_of_maintenance_problems_button_1_text);
                tv.setText("到达");
                initPostHelper(repairList.get(position).getId(), "3");
                break;
            case R.id.types_of_maintenance_problems_button_1_text:
                TextView tv1 = (TextView) v.findViewById(R.id.types_of_maintenance_problems_button_1_text);
                tv1.setText("到达");
                initPostHelper(repairList.get(position).getId(), "3");
                break;
            case R.id.types_of_maintenance_problems_button_2://完成维修
                TextView t = (TextView) v.findViewById(R.id.types_of_maintenance_problems_button_2_text);
                t.setText("完成");
                initPostHelper(repairList.get(position).getId(), "4");
                break;
            case R.id.types_of_maintenance_problems_button_2_text:
                TextView t1 = (TextView) v.findViewById(R.id.types_of_maintenance_problems_button_2_text);
                t1.setText("完成");
                initPostHelper(repairList.get(position).getId(), "4");

                break;
            case R.id.types_of_maintenance_problems_button_5:
                initPostHelper(repairList.get(position).getId(), "5");
                updateSingle(position);
                break;
            case R.id.types_of_maintenance_problems_button_5_text:
                initPostHelper(repairList.get(position).getId(), "5");
                updateSingle(position);
                break;
        }
    }

    /**
     * Reloads the whole list from page 0, but only when position is on screen. Example: with first
     * visible 3 and last visible 9, position 5 reloads and position 12 does nothing.
     */
    private void updateSingle(int position) {
        int visiblePosition = main_list_view.getFirstVisiblePosition();
        int lastVisiblePosition = main_list_view.getLastVisiblePosition();
        if (position >= visiblePosition && position <= lastVisiblePosition) {
            page = 0;
            repairList.clear();
            mAdapter.notifyDataSetChanged();
            initData();
        }
    }

    //提交工单状态变更
    private void initPostHelper(String repairId, String updateStatus) {
        // Sends the status change for the given order id and type, creating a new PostHelper each
        // time. The row already shows the change, so a refusal, a bad body or a failed request is
        // told to the user while the fragment is still attached.
        postHelper = new PostHelper();
        postHelper.StatusChangeOrder(getContext(), repairId, updateStatus, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body must be UTF-8 JSON with "result" and "msg" fields; a missing field
                    // or bad JSON throws JSONException, which is passed to onFailure so the user
                    // still sees the failure toast.
                    String resultDate = new String(responseBody, "utf-8");
                    JSONObject js = new JSONObject(resultDate);
                    String code = js.getString("result");
                    String msg = js.getString("msg");
                    // Result "0" is taken as accepted and shows nothing; any other result shows
                    // the server's msg.
                    if (!"0".equals(code) && getActivity() != null) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // getActivity is null once the fragment is detached, and the toast needs it as its
                // context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

}
