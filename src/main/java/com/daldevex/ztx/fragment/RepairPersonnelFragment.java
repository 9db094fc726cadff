/*
 * Builds the home page for repair staff: a row of shortcut areas that open other screens, an
 * urgent-notice banner fed by the "JPush" preference, and a paged message list. `onCreateView`
 * injects the views, wires the list and listeners, and sets `isCreateView`. Visibility callbacks
 * set `isUIVisible`, and `lazyLoad` fetches page 0 only when both flags are set. Pull-to-refresh
 * resets `page` and clears `list`, while load-more advances `page`. Both then call `initData`,
 * which appends each reply to the `list` shared with `mAdapter`.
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
import com.daldevex.ztx.activity.EvaluateActivity;
import com.daldevex.ztx.activity.InformationDetailsActivity;
import com.daldevex.ztx.activity.LadderControlActivity;
import com.daldevex.ztx.activity.ListOfMaintenanceWorksheetsActivity;
import com.daldevex.ztx.activity.MercOrdDetaInfaceActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.ParkingActivity;
import com.daldevex.ztx.activity.PayCodeActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.RechargeActivity;
import com.daldevex.ztx.adapter.RepairPersonnelAdapter;
import com.daldevex.ztx.bean.HomeRequestBean;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class RepairPersonnelFragment extends Fragment implements View.OnClickListener
        ,RepairPersonnelAdapter.Callback{

    /**
     * One instance is kept for the whole process, so `list`, `page` and the flags survive from one
     * view creation to the next.
     */
    private static RepairPersonnelFragment instance = null;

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
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view)
    ListView main_list_view;
    @InjectView(R.id.urgent_notice_text)
    TextView urgent_notice_text;

    @InjectView(R.id.maintenance_personnel_check_work_order_1)
    LinearLayout maintenance_personnel_check_work_order_1;
    @InjectView(R.id.maintenance_personnel_check_work_order_2)
    LinearLayout maintenance_personnel_check_work_order_2;
    @InjectView(R.id.repair_function_area_1)
    LinearLayout repair_function_area_1;

    private HomeRequestBean homeRequestBean;
    private RepairPersonnelAdapter mAdapter;

    private int mCount;

    private String userId;

    private final String TAG = "RepairPersonnelFragment";

    /**
     * The first call creates the fragment; every later call returns that same object.
     */
    public static RepairPersonnelFragment newInstance() {
        if (instance == null) {
            instance = new RepairPersonnelFragment();
        }
        return instance;
    }
    /**
     * Holds the intent built by the most recent `onClick` branch.
     */
    public Intent intent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.repair_personnel_fragment_layout, container, false);
        // Must run before `initView`, `initListView` and `setListener`, because all three
        // dereference the injected fields.
        ButterKnife.inject(this, rootView);
        // The reused instance still holds rows from an earlier view. Without this clear, a
        // recreated view would show those rows plus the newly loaded page.
        list.clear();
        // Read before lazyLoad's initData, because the message request is keyed by this user id.
        userId = ((MyApplication)getActivity().getApplication()).getCurrentUserId();
        initView();
        initListView();
        setListener();
        // Set last, so `lazyLoad` can't fetch before the adapter and listeners exist.
        isCreateView = true;

        return rootView;
    }

    private boolean isUIVisible;//fragment是否可见

    /**
     * This callback may fire before `onCreateView`. The flag keeps the visibility so that
     * `onActivityCreated` can still start the load later.
     */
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

    private int page = 0;
    private void lazyLoad() { // 这里进行双重标记判断，是因为setUserVisibleHint会多次回调，并且会在onCreateView执行前回调，必须确保onCreateView加载完毕且fragment可见的情况下才加载数据
        // Clearing both flags limits loading to one fetch per view creation. A later show sets
        // `isUIVisible` again, but `isCreateView` stays false until the next `onCreateView`.
        if(isUIVisible &&isCreateView){
            page = 0;
            initData();
            isCreateView = false;
            isUIVisible = false;
        }

    }
    /**
     * Handles a fragment that is already visible when its view is built. In that case its hint
     * arrived early and won't be repeated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getUserVisibleHint()){
            lazyLoad();
        }
    }

    /**
     * The same list object is handed to the adapter, so every change to it must be followed by
     * `notifyDataSetChanged`.
     */
    private List<HomeRequestBean.Content> list = new ArrayList<HomeRequestBean.Content>();
    private void setListener() {
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows are routed by type. "1" opens the detail screen with the row's `msgDetail`
                // as "url", and "2" opens the order detail with `objId` as "orderId". Any other
                // type opens the work-sheet list with `objId` as "repairId".
                if(list.get(position).getMsgType().equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), InformationDetailsActivity.class);
                    intent.putExtra("url",list.get(position).getMsgDetail());
                    startActivity(intent);
                }else if(list.get(position).getMsgType().equals("2")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MercOrdDetaInfaceActivity.class);
                    intent.putExtra("orderId",list.get(position).getObjId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ListOfMaintenanceWorksheetsActivity.class);
                    intent.putExtra("repairId",list.get(position).getObjId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the stored notice on each resume, so a notice saved while the page was away
        // appears on return. An empty string hides the banner, and this decision overrides the
        // GONE set in `initListView`.
        if (PreferencesUtil.getString("JPush", "").isEmpty()) {
            urgent_notice.setVisibility(View.GONE);
            Log.e(TAG, "!!!!!!!!!!!!!!!!!!!!!!");
        } else {
            urgent_notice.setVisibility(View.VISIBLE);
            urgent_notice_text.setText(PreferencesUtil.getString("JPush",""));
            Log.e(TAG, PreferencesUtil.getString("JPush",""));
        }
    }

    private boolean isCreateView = false;
    private boolean isLoadData = false;
    /**
     * Requests page `page` with a page size of "10" for `userId`. For example, after two
     * load-mores the request is ("2", "10"). The reply is handled on the listener;
     * `onGetResponseError` leaves the list untouched.
     */
    private void initData(){
        // 加载数据的请求
        HomeRequestHelper.getInstance().MainMessage(userId, page + "", "10",new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A page that has left its screen shows nothing of a late reply.
                if (!isAdded()) {
                    return;
                }
                homeRequestBean = (HomeRequestBean) response;
                // Only a result of "0" changes the list. Any other result is dropped without a
                // message.
                if (homeRequestBean.getResult().equals("0")) {
                    // An empty or missing page shows the "no more data" toast and leaves the
                    // current rows as they are.
                    if(homeRequestBean.getMessage().getContent() == null
                            || homeRequestBean.getMessage().getContent().size() == 0){
                        Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Appends rather than replaces, which is why refresh clears `list` before it
                    // requests page 0.
                    list.addAll(homeRequestBean.getMessage().getContent());
                    mAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    private void initListView(){
        urgent_notice.setVisibility(View.GONE);
        // Passing `this` as the callback routes button presses inside the rows to `click`.
        mAdapter = new RepairPersonnelAdapter(list ,this);
        main_list_view.setAdapter(mAdapter);
        // 顶部刷新的样式
        main_personal_list.setProgressBackgroundColorSchemeResource(
                android.R.color.white);
        main_personal_list.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is bound to the thread running `onRefresh`, so the delayed block
                // runs there about 1200 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        // Clears the rows and notifies the adapter before the request, so old rows
                        // disappear even if the reply is empty or fails.
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        // The spinner stops as soon as the request is sent, not when the reply
                        // arrives.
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
                        // Advances to the next page before fetching; from page 0 the request
                        // becomes page "1".
                        page++;
                        initData();
                        // The loading indicator is cleared right after the request is issued,
                        // without waiting for the reply.
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });
    }

    private void initView(){
        main_activity_title_name_2.setVisibility(View.GONE);

        main_activity_title_name_1.setText(R.string.app_page_0);

        // Every shortcut area shares the single `onClick` below, which tells them apart by view
        // id.
        repair_function_area_1.setOnClickListener(this);
        pay_two_dimensional_code.setOnClickListener(this);
        push_message.setOnClickListener(this);
        elevator_control.setOnClickListener(this);
        button_recharge.setOnClickListener(this);
        urgent_notice.setOnClickListener(this);
        maintenance_personnel_check_work_order_1.setOnClickListener(this);
        maintenance_personnel_check_work_order_2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids without a case, such as the title views, fall through and do nothing.
        switch (view.getId()){
            case R.id.urgent_notice:
                showUrgentNoticeDialog();
                break;
            case R.id.elevator_control:
                /**
                 * 电梯控制
                 */
                intent = new Intent(getContext(),LadderControlActivity.class);
                startActivity(intent);
                break;
            case R.id.pay_two_dimensional_code:
                /***
                 *支付扫码
                 */
                intent = new Intent(getContext(),PayCodeActivity.class);
                startActivity(intent);
                break;
            //停车缴费
            case R.id.push_message:
                intent = new Intent(getContext(), ParkingActivity.class);
                startActivity(intent);
                break;
            case R.id.button_recharge:
                /**
                 * 会员充值
                 */
                intent = new Intent(getContext(),RechargeActivity.class);
                startActivity(intent);
                break;

            case R.id.repair_function_area_1:
                /**
                 * 维修工单
                 */
                intent = new Intent(getContext(),ListOfMaintenanceWorksheetsActivity.class);
                startActivity(intent);
                break;

            case R.id.maintenance_personnel_check_work_order_1:
                // Turns on attached user info, then opens a RongIM private chat with a fixed
                // target id and a fixed title.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.getInstance().startPrivateChat(getActivity(), "4", "标题");
                break;

            case R.id.maintenance_personnel_check_work_order_2:
                intent = new Intent(getContext(),EvaluateActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.maintenance_order_text_1:
                Toast.makeText(getActivity(), "到达", Toast.LENGTH_SHORT).show();
                break;
            case R.id.maintenance_order_text_2:
                Toast.makeText(getActivity(), "完成", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Shows the stored notice in a `MainDialog` and sets a cancel listener. Cancelling hides the
     * banner and empties the "JPush" preference, so the next `onResume` keeps the banner hidden.
     * Only cancelling clears the notice; closing the dialog in any other way leaves it stored.
     */
    private void showUrgentNoticeDialog(){

        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.main_mess_dialog,null);
        final MainDialog noticeDialog = new MainDialog(getContext() ,0 ,0,dialogView,R.style.dialog);
        TextView push_urgent_notice = (TextView)noticeDialog.findViewById(R.id.push_urgent_notice);
        push_urgent_notice.setText(PreferencesUtil.getString("JPush",""));
        noticeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                noticeDialog.dismiss();
                urgent_notice.setVisibility(View.GONE);
                PreferencesUtil.commitString("JPush", "");
            }
        });
        noticeDialog.show();
    }
}
