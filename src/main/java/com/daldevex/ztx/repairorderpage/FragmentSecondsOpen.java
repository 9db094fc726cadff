/*
 * Shows a paged list of repair records whose status is "3" for role "4" and "2" otherwise, loaded
 * through lazyLoad once the page is visible and onCreateView has set isCreateView. page advances
 * only in the success callback; pull-down resets it to 0 and refetches, and pull-up repeats
 * initData. Rclick sends a status change to "4" for the row, removes the row if it is on screen
 * and sets ChangeStatus, after which each onResume clears the list, refetches page 0 and rebuilds
 * the adapters and listeners. repairList is shared by whichever adapter the role selects and by
 * the row click handler.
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

public class FragmentSecondsOpen extends Fragment implements MaintenanceRecordListAdapter.Callback, MaintenancePropertyListAdapter.Callback {
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    //    物业维修列表
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    public MaintenanceRecordListAdapter mAdapter;/*维修记录列表适配器*/
    private MaintenancePropertyListAdapter mpAdapter;/*物业看的适配器*/
    /*维修记录列表集合*/
    private List<PropertyMaintenanceBean.RepairList> repairList = new ArrayList<>();
    private String userId;/*登陆后获取到的userId*/
    private int page;
    /**
     * Held statically so newInstance hands out one fragment whose page, list and ChangeStatus
     * outlast each of its views.
     */
    private static FragmentSecondsOpen instance = null;
    private PropertyMaintenanceBean propertyMaintenanceBean;
    /**
     * Set by Rclick and cleared only by a new view, so until then every onResume reloads page 0.
     */
    private boolean ChangeStatus;
    private PostHelper postHelper;

    public static FragmentSecondsOpen newInstance() {
        //单例模式获得本类实例
        if (instance == null) {
            instance = new FragmentSecondsOpen();
        }
        return instance;
    }

    /**
     * Both flags must be true for lazyLoad to call initData, and both are cleared after it does.
     */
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

    private void lazyLoad() {
        if (isUIVisible && isCreateView) {
            initData();
            //                设置正在加载中不可再次触发
            isCreateView = false;
            //只在当前页面显示时才去请求
            isUIVisible = false;

        }
    }

    /**
     * Covers the case where the hint was already true before the view existed, so
     * setUserVisibleHint could not load then.
     */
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
        // userId is read before anything else because every initData call sends it.
        userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.inject(this, view);
        page = 0;
        repairList.clear();
        // Cleared so the onResume that follows a new view does not start a second load beside the
        // lazy one.
        ChangeStatus = false;
        initListPropertyView();
        isCreateView = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The single instance outlives its view, so no load may come before the next view is made.
        isCreateView = false;
    }

    /*获取物业维修所有列表数据*/
    private void initData() {
        String status;
        // Example: a stored role of "4" sends status "3"; any other role, including the empty
        // default, sends "2".
        if (PreferencesUtil.getString("role", "").equals("4")) {
            status = "3";

        } else {
            status = "2";
        }
        // Example: a pull-up asks for page 1 while a refresh sets page to 0; the page 1 reply is
        // dropped since 1 != 0, and a second reply for the same page is dropped once the first has
        // moved page to 2.
        final int asked = page;
        PropertyRestRepairListRequestHelper.getInstance().PropertyRestRepairList(userId, PreferencesUtil.getString("CompanyId", ""), PreferencesUtil.getString("role", ""), status + "", page + "", "10", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A refresh or a load since this request has moved page on, so its rows are stale.
                if (asked != page) {
                    return;
                }
                propertyMaintenanceBean = (PropertyMaintenanceBean) response;
                // Page advances only on result "0". Any other result shows a toast, while the
                // fragment is still attached, and leaves page where it was.
                if (propertyMaintenanceBean.getResult().equals("0")) {
                    repairList.addAll(propertyMaintenanceBean.getRepairList());
                    if (PreferencesUtil.getString("role", "").equals("5")) {
                        /*如果是物业就用物业的适配器，否就用维修的适配器*/
                        mpAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    page++;
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });

        // Set again on every initData call, replacing the listener from the last one; position
        // indexes repairList because the adapter is backed by that list.
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent i = new Intent(getActivity(), MaintenanceDetailsActivity.class);
                i.putExtra("repairId", repairList.get(position).getId());
                startActivity(i);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // initData is sent before initListPropertyView builds new adapters, which works because
        // the new adapter wraps the same repairList the reply fills.
        if (ChangeStatus) {
            page = 0;
            repairList.clear();
            initData();
            initListPropertyView();
        }
    }

    /*在此适配器中会有对接单进行点击事件的回调*/
    private void initListPropertyView() {
        // Role "5" gets the property adapter, any other role the record adapter; the same role
        // test picks which one to notify in the callbacks.
        if (PreferencesUtil.getString("role", "").equals("5")) {
            mpAdapter = new MaintenancePropertyListAdapter(repairList, FragmentSecondsOpen.this);
            main_list_view.setAdapter(mpAdapter);
        } else {
            mAdapter = new MaintenanceRecordListAdapter(repairList, FragmentSecondsOpen.this);
            main_list_view.setAdapter(mAdapter);
        }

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
                        // After a 1200 ms delay the list is emptied and shown empty before page 0
                        // is refetched; the spinner is stopped right after the request is sent.
                        page = 0;
                        repairList.clear();
                        if (PreferencesUtil.getString("role", "").equals("5")) {
                            mpAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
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
                        // page is not changed here, since the last successful reply already moved
                        // it to the next page.
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });
    }

    /**
     * Plain clicks from the adapters have no action here; only Rclick changes anything.
     */
    @Override
    public void click(View v, int position) {
    }

    @Override
    public void Rclick(View v, int position) {
//根据条目位置修正其状态，并执行调用刷新的方法以修改状态
        ChangeStatus = true;
        // The row's id is read before updateSingle removes the row, since removing first would
        // shift position onto the next row.
        initPostHelper(repairList.get(position).getId(), "4");
        updateSingle(position);

    }

    /**
     * 根据条目位置移除该条目并刷新列表
     */
    private void updateSingle(int index) {
        // Visible positions come from the list view and are compared with the repairList index.
        // Example: with rows 3 to 8 on screen, index 5 is removed and the record adapter notified,
        // while index 10 is left in the list.
        int firstVisiblePosition = main_list_view.getFirstVisiblePosition();
        int lastVisiblePosition = main_list_view.getLastVisiblePosition();
        //判断需要刷新的Item是否可见
        if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
            repairList.remove(index);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a new PostHelper on each call. The body is decoded as UTF-8 JSON, and a body lacking
     * "result" or "msg" ends in the JSONException catch. Neither outcome changes the list; as the
     * row has already gone, a refusal, a bad body or a failed request is told to the user while
     * the fragment is still attached.
     */
    private void initPostHelper(String repairId, String updateStatus) {
        postHelper = new PostHelper();
        postHelper.StatusChangeOrder(getContext(), repairId, updateStatus, new AsyncHttpResponseHandler() {
            /*响应成功*/
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                try {
                    String resultDate = new String(responseBody, "utf-8");
                    JSONObject js = new JSONObject(resultDate);
                    String code = js.getString("result");
                    String msg = js.getString("msg");
                    // Result "0" is accepted silently; any other code shows the server's msg text.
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
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
