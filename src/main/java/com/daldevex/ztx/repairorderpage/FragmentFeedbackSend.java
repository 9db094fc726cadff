/*
 * Loads feedback entries for the current user id, with isCompany sent as 0, into a pull-to-refresh
 * list ten per page, and builds its adapter with isSend true. One fragment object serves the
 * process: onCreateView binds the views, resets page and list, and builds the adapter. lazyLoad
 * fetches once the view exists and the page is visible. A non-null answer appends rows and raises
 * page; pull-down restarts at page 0, and pull-up fetches the next page.
 */
package com.daldevex.ztx.repairorderpage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.adapter.FeedBackListAdapter;
import com.daldevex.ztx.adapter.OrderProcessingCenterAdapter;
import com.daldevex.ztx.bean.FeedBackListBean;
import com.daldevex.ztx.fragment.SwipeRefreshView;
import com.daldevex.ztx.request.PersonHelper;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class FragmentFeedbackSend extends Fragment implements OrderProcessingCenterAdapter.Callback {
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    public FeedBackListAdapter mAdapter;
    public List<FeedBackListBean.DataBean> list = new ArrayList<>();
    private int page;
    private FeedBackListBean feedbackListbean;
    /**
     * Sent as the second request argument: 0 here, where the receive list sends 1.
     */
    private int isCompany = 0;
    private boolean isUIVisible;
    private boolean isSend = true;
    private boolean isCreateView = false;
    private boolean isLoadData = false;
    private static FragmentFeedbackSend instance = null;
    private String userId;
    private String role;

    //单例获取实例
    public static FragmentFeedbackSend newInstance() {
        // One shared instance per process; each new view starts its list and page afresh.
        if (instance == null) {
            instance = new FragmentFeedbackSend();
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

    /**
     * Both flags must hold; clearing them afterwards limits the automatic fetch to one per view.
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
        // Runs after onCreateView, so a page made visible before its view existed gets its first
        // load here.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /* 初始化控件*/
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.inject(this, view);
        // The same instance is reused across views, so old rows and the old page index are dropped
        // here.
        page = 0;
        list.clear();
        // The user id is read once per view and then used by every request from this view.
        userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();
        initRefushData();
        isCreateView = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The single instance outlives its view, so no load may come before the next view is made.
        isCreateView = false;
    }

/*请求网络数据，分页加载*/

    private void initData() {
        // asked pins the page sent. Example: page 0 is requested, a refresh resends page 0 and the
        // first answer raises page to 1; the second answer's asked 0 differs from 1, so it is
        // dropped.
        final int asked = page;
        // userId and the flag 0 go first, then page as text and a page size of 10.
        PersonHelper.getInstance().FeedbackList(userId, isCompany + "", page + "", "10", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A refresh or a load since this request has moved page on, so its rows are stale.
                if (asked != page) {
                    return;
                }
                feedbackListbean = (FeedBackListBean) response;
                // A null data list is skipped: nothing is added and page stays, so the next
                // pull-up asks for that page again.
                if (feedbackListbean.getData()!=null) {
                    list.addAll(feedbackListbean.getData());
                    mAdapter.notifyDataSetChanged();
                    page += 1;
                }
            }

            // Errors are ignored: list and page keep their values.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    @SuppressLint("NewApi")
    private void initRefushData() {
        mAdapter = new FeedBackListAdapter(list, isSend);
        main_list_view.setAdapter(mAdapter);
        // setDividerHeight takes pixels, so rows are 30 px apart whatever the screen density.
        main_list_view.setDividerHeight(30);
        //设置圆圈背景颜色
        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置进度动画的颜色
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 1200 ms delay runs on a Handler for this thread's looper; the spinner stops
                // when the request is sent, not when it answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page goes back to 0 before initData, so the request asks for the first
                        // page and any older pending answer no longer matches.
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
                        // Asks for page as it stands; two loads before any answer ask for the same
                        // page, and the later answer is dropped.
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });
    }

    @Override
    public void click(View v, int currentType) {
        // Only types_of_maintenance_problems_button_2 is handled, with a short toast of
        // currentType; other ids do nothing.
        switch (v.getId()) {
            case R.id.types_of_maintenance_problems_button_2:
                Toast.makeText(getContext(), "itemtype=" + currentType, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
