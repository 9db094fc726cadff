/*
 * Shows a paged list of repair records in a pull-to-refresh view. From it the user can open a
 * record's details, send a record to an assignment screen, or change its status in place. The role
 * stored in preferences chooses the adapter: role "5" uses MaintenancePropertyListAdapter and any
 * other role uses MaintenanceRecordListAdapter, both built over repairList. newInstance hands out
 * one shared fragment. Its onCreateView resets page and rows, builds the adapter and listeners,
 * and marks the view so that lazyLoad can fetch once the fragment is visible. Load-more raises
 * page before fetching, refresh sets it to 0, and a reply with result "0" appends its rows.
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

public class FragmentNewProduct extends Fragment implements MaintenanceRecordListAdapter.Callback, MaintenancePropertyListAdapter.Callback {
    private PropertyMaintenanceBean propertyMaintenanceBean;
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    private PostHelper postHelper;
    /**
     * Only the adapter for the current role is built; code that notifies reads role again from
     * preferences to pick the same one.
     */
    public MaintenanceRecordListAdapter mAdapter;
    private MaintenancePropertyListAdapter mpAdapter;
    /**
     * Zero-based page index; load-more raises it before the request and refresh sets it to 0.
     */
    private int page;
    private List<PropertyMaintenanceBean.RepairList> repairList = new ArrayList<>();
    private boolean isCreateView = false;
    private boolean isLoadData = false;
    private String TAG = "FragmentNewProduct";
    private boolean ChangeStatus;
    /**
     * Read from the application in onCreateView and sent with every list request.
     */
    private String userId;

    /**
     * Every call after the first returns the object held in the static field; each new view starts
     * repairList and page afresh.
     */
    public static FragmentNewProduct newInstance() {
        if (instance == null) {
            instance = new FragmentNewProduct();
        }
        return instance;
    }

    private static FragmentNewProduct instance = null;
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

    //这里进行双重标记判断,是因为setUserVisibleHint会多次回调,并且会在onCreateView执行前回调,必须确保onCreateView加载完毕后再执行下面逻辑,不然空指针
    private void lazyLoad() {
        if (isUIVisible && isCreateView) {
            initData();
            // Clearing both flags limits the fetch to once per view until onCreateView runs again.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.inject(this, view);
        // The shared instance keeps page, rows and ChangeStatus from an earlier view, so all three
        // are reset before the adapter is built.
        page = 0;
        repairList.clear();
        ChangeStatus = false;
        initListPropertyView();
        // Set last so lazyLoad can't fetch before the adapter and listeners exist.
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
        String repairType;
        // Example: role "4" gives repairType "2"; role "5", any other value, or no stored role
        // gives "1".
        if (PreferencesUtil.getString("role", "").equals("4")) {
            repairType = "2";
        } else {
            repairType = "1";
        }
        final int asked = page;
        PropertyRestRepairListRequestHelper.getInstance().PropertyRestRepairList(userId, PreferencesUtil.getString("CompanyId", ""), PreferencesUtil.getString("role", ""), repairType, page + "", "10", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A refresh since this request has set page back, so its rows are stale.
                if (asked > page) {
                    return;
                }
                // Example: a load-more asks for page 2, then a refresh sets page to 0; the late
                // reply for 2 is dropped because 2 > 0, while the refresh's reply for 0 is kept. A
                // reply for page 0 that arrives after a load-more raised page to 1 is also kept.
                propertyMaintenanceBean = (PropertyMaintenanceBean) response;
                // Only result "0" adds rows. Any other result just shows a toast, while the
                // fragment is still attached, and leaves the list unchanged.
                if (propertyMaintenanceBean.getResult().equals("0")) {
                    // Rows are appended after the earlier pages, and the adapter chosen by role is
                    // told to redraw.
                    repairList.addAll(propertyMaintenanceBean.getRepairList());
                    if (PreferencesUtil.getString("role", "").equals("5")) {
                        mpAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            // Errors are ignored, with no message and no change to the list.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // ChangeStatus is set by click and Rclick and cleared only by a new view. Until then,
        // every resume reloads from page 0 and builds a new adapter.
        if (ChangeStatus) {
            page = 0;
            repairList.clear();
            initData();
            // A new adapter is built over the cleared list, and all listeners are set again on the
            // same views.
            initListPropertyView();
        }
    }

    /**
     * Called by onCreateView and onResume; it needs both views bound, and the role read here must
     * match the one initData later uses to notify.
     */
    private void initListPropertyView() {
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
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        // Rows are cleared and page reset before fetching, so the reply for page 0
                        // fills an empty list; the spinner stops as soon as the request is sent.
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
                        // page rises before the request: after pages 0 and 1, a load-more asks for
                        // 2, whatever the earlier replies were.
                        page++;
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });

        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MaintenanceDetailsActivity.class);
                // position indexes repairList directly, so removals must keep it in step with the
                // adapter's rows.
                intent.putExtra("repairId", repairList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Only the view with this id reacts: it sets ChangeStatus so that coming back from the
     * assignment screen reloads the list, then opens that screen with the record's repairId.
     */
    @Override
    public void click(View v, int positon) {
        switch (v.getId()) {
            case R.id.types_of_maintenance_problems_button_4_text:
                ChangeStatus = true;
                Intent intent = new Intent(getContext(), AuditWorkOrderAssigActivity.class);
                intent.putExtra("repairId", repairList.get(positon).getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void Rclick(View v, int position) {
        ChangeStatus = true;
        // The id is read before updateSingle may remove the row, so this order must hold; the row
        // leaves the list without waiting for the server.
        initPostHelper(repairList.get(position).getId(), "3");
        updateSingle(position);
    }

    /**
     * 单项更新
     */
    private void updateSingle(int position) {
        //得到第一个可显示控件的位置，
        int visiblePosition = main_list_view.getFirstVisiblePosition();
//只有当要更新的view在可见的位置时才更新，不可见时，跳过不更新
        if (position >= visiblePosition && position <= main_list_view.getLastVisiblePosition()) {
            // Removing shifts each later row up one place, keeping repairList positions matched to
            // list positions once the adapter is notified.
            repairList.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initPostHelper(String repairId, String updateStatus) {
        // A new helper and a new handler are made for each status change.
        postHelper = new PostHelper();
        // The body is parsed as UTF-8 JSON with "result" and "msg". Neither outcome nor a failure
        // restores a row that updateSingle already removed, so a refusal, a bad body or a failed
        // request is told to the user while the fragment is still attached.
        postHelper.StatusChangeOrder(getContext(), repairId, updateStatus, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String resultDate = new String(bytes, "utf-8");
                    JSONObject js = new JSONObject(resultDate);
                    // getString throws JSONException when either key is missing, and that
                    // exception is passed on to onFailure below.
                    String result = js.getString("result");
                    String msg = js.getString("msg");
                    if ("0".equals(result)) {
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors reuse onFailure, so the user gets the same failure toast; an
                    // encoding error only prints its trace.
                    onFailure(i, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The reply may arrive after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
