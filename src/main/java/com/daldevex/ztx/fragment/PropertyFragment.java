/*
 * Shows the property home page: a title bar, shortcut tiles that open other activities, an urgent
 * notice banner and a paged message list with pull-to-refresh and load-more. Data loads lazily:
 * onCreateView binds views and sets a flag, and lazyLoad fetches the first page only once the page
 * is both created and visible to the user. initData appends each page of up to ten items to the
 * list shared with the adapter and advances page. Refresh resets both, while load-more just
 * requests again. The banner text lives in a stored preference, shown on resume and cleared when
 * the notice dialog is cancelled.
 */
package com.daldevex.ztx.fragment;

import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.activity.EmployeeMailActivity;
import com.daldevex.ztx.activity.InformationDetailsActivity;
import com.daldevex.ztx.activity.LadderControlActivity;
import com.daldevex.ztx.activity.ListOfMaintenanceWorksheetsActivity;
import com.daldevex.ztx.activity.MercOrdDetaInfaceActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.ParkingActivity;
import com.daldevex.ztx.activity.PayCodeActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.RechargeActivity;
import com.daldevex.ztx.adapter.PropertyListAdapter;
import com.daldevex.ztx.bean.HomeRequestBean;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class PropertyFragment extends Fragment implements View.OnClickListener {
    /**
     * Backs newInstance, so every caller reuses the same fragment object together with its list,
     * page and flags.
     */
    private static PropertyFragment instance = null;

    /**
     * Two fields are bound to this one id and receive the same view.
     */
    @InjectView(R.id.property_view_sheet_assignment_3)
    LinearLayout propertyViewSheetAssignment3;
    @InjectView(R.id.property_view_sheet_assignment_3)
    LinearLayout property_view_sheet_assignment_3;
    @InjectView(R.id.main_activity_title_name_1)
    TextView main_activity_title_name_1;
    @InjectView(R.id.main_activity_title_name_2)
    TextView main_activity_title_name_2;
    @InjectView(R.id.elevator_control)
    LinearLayout elevator_control;
    @InjectView(R.id.pay_two_dimensional_code)
    LinearLayout pay_two_dimensional_code;
    @InjectView(R.id.push_message)
    LinearLayout push_message;
    @InjectView(R.id.button_recharge)
    LinearLayout button_recharge;
    @InjectView(R.id.urgent_notice)
    LinearLayout urgent_notice;
    /**
     * SwipeRefreshView is the refresh container; besides pull-to-refresh it reports load-more
     * through setOnLoadListener and takes setLoading.
     */
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    @InjectView(R.id.urgent_notice_text)
    TextView urgent_notice_text;
    @InjectView(R.id.property_view_sheet_assignment_2)
    LinearLayout property_view_sheet_assignment_2;
    @InjectView(R.id.property_view_sheet_assignment_4)
    LinearLayout property_view_sheet_assignment_4;


    /**
     * Holds all loaded items in display order. The adapter is built on this same list object, so
     * the list must be changed in place and followed by notifyDataSetChanged, never replaced.
     */
    List<HomeRequestBean.Content> list = new ArrayList<>();
    private PropertyListAdapter mAdapter;
    public Intent intent;
    //  获取主页信息对象
    private HomeRequestBean homeRequestBean;
    //  用户ID
    private String userId;
    //  类名
    private final String TAG = "PropertyFragment";

    //  页数
    private int page = 0;
    //  数据的总条数
    private int listSize;
    //    懒加载控制变量
    private boolean isUIVisible;
    /**
     * Set once the views exist; lazyLoad consumes it together with isUIVisible, so the first page
     * is requested once per created view.
     */
    private boolean isCreateView = false;
    private boolean isLoadData = false;

    /**
     * Returns one shared instance. Every caller gets the same object; each new view starts its
     * list afresh.
     */
    public static PropertyFragment newInstance() {

        if (instance == null) {

            instance = new PropertyFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_property, container, false);
        ButterKnife.inject(this, rootView);
        // The reused instance may still hold items from an earlier view, so the list is emptied
        // before the new adapter shows it.
        list.clear();
        // Every later initData request sends this id until the next onCreateView reads it again.
        userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();

//  初始化控件
        initView();
//        初始化adapter
        initListView();
        //     设置监听
        setListener();
//  标记视图已创建
        isCreateView = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before or after onCreateView; lazyLoad only fetches when the view
        // already exists, and onActivityCreated covers the case where the hint came first.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;

        }
    }

    /**
     * For example, a true hint before creation does nothing. After onCreateView sets isCreateView,
     * onActivityCreated sees getUserVisibleHint() true and loads page 0. Both flags then reset, so
     * turning away and back does not reload until a new view is created.
     */
    private void lazyLoad() {
//        判断初始化状态
        if (isUIVisible && isCreateView) {
//  加载刷新数据
            page = 0;
            initData();
//            改变对应数据的初始状态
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

    private void setListener() {
        // This listener replaces the empty one set in initView, which works only because
        // onCreateView calls setListener after initView.
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's msgType picks the screen: "1" opens its msgDetail as a url, "2" opens
                // an order by objId, and any other value opens the maintenance worksheets with
                // objId as repairId.
                if (list.get(position).getMsgType().equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), InformationDetailsActivity.class);
                    intent.putExtra("url", list.get(position).getMsgDetail());
                    startActivity(intent);
                } else if (list.get(position).getMsgType().equals("2")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MercOrdDetaInfaceActivity.class);
                    intent.putExtra("orderId", list.get(position).getObjId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ListOfMaintenanceWorksheetsActivity.class);
                    intent.putExtra("repairId", list.get(position).getObjId());
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {

        // The page index and page size are sent as strings; the size is fixed at 10 items.
        HomeRequestHelper.getInstance().MainMessage(userId, page + "", 10 + "", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A page that has left its screen shows nothing of a late reply.
                if (!isAdded()) {
                    return;
                }
                // The load-more footer stays until this reply, so the same page is not asked for
                // twice.
                main_personal_list.setLoading(false);
//                处理返回结果
                homeRequestBean = (HomeRequestBean) response;
//                判断数据的正确性
                if (homeRequestBean.getResult().equals("0")) {
                    // Only a result of "0" with a non-empty content list changes state; any other
                    // result leaves the list and page unchanged and shows no message.
                    if (homeRequestBean.getMessage().getContent() != null && homeRequestBean.getMessage().getContent().size() != 0) {
                        list.addAll(homeRequestBean.getMessage().getContent());
                        listSize = list.size();
                        Log.e(TAG, homeRequestBean.toString());
                        mAdapter.notifyDataSetChanged();
                        // page advances only after items arrive, so an empty page is asked for
                        // again on the next load-more. For example, two replies of 10 items give a
                        // list size of 20 and a page of 2.
                        page ++;
                    } else {
                        Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Only the loading indicator is cleared on error. page stays, so the next
                // load-more retries the same page.
                if (isAdded()) {
                    main_personal_list.setLoading(false);
                }
            }
        });
    }

    //    初始化ListView
    private void initListView() {
//        首先隐藏掉推送组件
        urgent_notice.setVisibility(View.GONE);
        // Each new view gets a new adapter built over the same list object.
        mAdapter = new PropertyListAdapter(list);
        main_list_view.setAdapter(mAdapter);

//        SwipeRefreshLayout 的初始化
        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // After a 1.2 second delay the list is emptied and page 0 is requested. The spinner stops
        // right after the request is sent, not when its reply arrives.
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The views are gone once the page has left its screen.
                        if (!isAdded()) {
                            return;
                        }
                        page = 0;
                        // Clearing before the request keeps the refreshed first page from being
                        // appended after the old items.
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        main_personal_list.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        // Like refresh, load-more waits 1200 ms through a Handler on the calling thread before it
        // touches the list.
        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Requests the current page, which continues from the last page that returned
                // items. The loading indicator is cleared when the reply comes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1200);
            }
        });
    }

    private void initView() {
        // The shared title bar shows only its first title here, set to this page's name.
        main_activity_title_name_2.setVisibility(View.GONE);
        main_activity_title_name_1.setText(R.string.app_page_0);
        property_view_sheet_assignment_2.setOnClickListener(this);
        pay_two_dimensional_code.setOnClickListener(this);
        push_message.setOnClickListener(this);
        elevator_control.setOnClickListener(this);
        button_recharge.setOnClickListener(this);
        urgent_notice.setOnClickListener(this);
        // property_view_sheet_assignment_3 and propertyViewSheetAssignment3 are the same view, so
        // this one listener serves both.
        property_view_sheet_assignment_3.setOnClickListener(this);
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a notice stored while the page was away appears when it
        // returns. An empty stored value hides the banner.
        if (PreferencesUtil.getString("JPush", "").isEmpty()) {
            urgent_notice.setVisibility(View.GONE);
            Log.e(TAG, "!!!!!!!!!!!!!!!!!!!!!!");
        } else {
            urgent_notice.setVisibility(View.VISIBLE);
            urgent_notice_text.setText(PreferencesUtil.getString("JPush", ""));
            Log.e(TAG, PreferencesUtil.getString("JPush", ""));
        }
    }

    //  设置点击事件
    @Override
    public void onClick(View v) {
        // Each tile opens its activity by view id, except urgent_notice, which shows the notice
        // dialog. The intent is kept in the public intent field.
        switch (v.getId()) {
            case R.id.property_view_sheet_assignment_2:
                intent = new Intent(getContext(), ListOfMaintenanceWorksheetsActivity.class);
                startActivity(intent);
                break;
            case R.id.property_view_sheet_assignment_3:
                intent = new Intent(getContext(), EmployeeMailActivity.class);
                startActivity(intent);
                break;

            case R.id.urgent_notice:
                showUrgentNoticeDialog();
                break;
            case R.id.elevator_control:
                intent = new Intent(getContext(), LadderControlActivity.class);
                startActivity(intent);
                break;
            case R.id.pay_two_dimensional_code:
                intent = new Intent(getContext(), PayCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.push_message:
                intent = new Intent(getContext(), ParkingActivity.class);
                startActivity(intent);
                break;
            case R.id.button_recharge:
                intent = new Intent(getContext(), RechargeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 显示推送通知Dialog
    private void showUrgentNoticeDialog() {
        // Inflated without a parent. MainDialog receives the view and is then searched for
        // push_urgent_notice, so that id must be in main_mess_dialog.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.main_mess_dialog, null);

        final MainDialog noticeDialog = new MainDialog(getContext(), 0, 0, view, R.style.dialog);
//  推送事件
        TextView push_urgent_notice = (TextView) noticeDialog.findViewById(R.id.push_urgent_notice);
        push_urgent_notice.setText(PreferencesUtil.getString("JPush", ""));
//  cancel
        noticeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                noticeDialog.dismiss();
                urgent_notice.setVisibility(View.GONE);
                // Clearing the stored notice keeps onResume from showing the banner again; this
                // cancel path is the only place in this class that empties it.
                PreferencesUtil.commitString("JPush", "");
            }
        });
        noticeDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected view field, so the fragment holds no views after its view is
        // destroyed; onCreateView injects them again.
        ButterKnife.reset(this);
    }

}
