/*
 * Shows the home tab: it inflates its layout, binds views through the injector, sends the shortcut
 * tiles to their activities, and loads a paged message list into a list shared with
 * MainFragmentListAdapter. The first page is loaded lazily, only once both isCreateView (set in
 * onCreateView) and isUIVisible (set in setUserVisibleHint) are true, whichever of those calls
 * comes last. Pull-to-refresh resets the page and the list, load-more asks for the next page, and
 * only a reply that carries rows appends them and advances the page. In onResume an urgent-notice
 * banner is shown from the stored "JPush" preference, and cancelling its dialog clears that
 * preference.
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
import com.daldevex.ztx.activity.CorporateHousekeeperActivity;
import com.daldevex.ztx.activity.EmployeeMailActivity;
import com.daldevex.ztx.activity.InformationDetailsActivity;
import com.daldevex.ztx.activity.LadderControlActivity;
import com.daldevex.ztx.activity.MercOrdDetaInfaceActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.ParkingActivity;
import com.daldevex.ztx.activity.PayCodeActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.RechargeActivity;
import com.daldevex.ztx.adapter.MainFragmentListAdapter;
import com.daldevex.ztx.bean.HomeRequestBean;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class CompanyFragment extends Fragment implements View.OnClickListener, MainFragmentListAdapter.Callback {


    @InjectView(R.id.main_activity_title_name_1)
    TextView main_activity_title_name_1;
    @InjectView(R.id.main_activity_title_name_2)
    TextView main_activity_title_name_2;
    @InjectView(R.id.enterprise_users_view_employees_submitting_repairs_1)
    LinearLayout enterprise_users_view_employees_submitting_repairs_1;
    @InjectView(R.id.enterprise_users_view_employees_submitting_repairs_2)
    LinearLayout enterprise_users_view_employees_submitting_repairs_2;
    @InjectView(R.id.enterprise_users_view_employees_submitting_repairs_3)
    LinearLayout enterprise_users_view_employees_submitting_repairs_3;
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

    private MainFragmentListAdapter mAdapter;
    private HomeRequestBean homeRequestBean;

    /**
     * Because the instance is static, newInstance returns the same fragment object for the whole
     * process, and its list, page and flags carry over whenever its view is created again.
     */
    private static CompanyFragment instance = null;

    public Intent intent;
    private String userId;
    /**
     * Zero-based index of the next page to request. It advances only after a reply that brings
     * rows, so an empty or failed reply leaves it unchanged and the next load asks for the same
     * index again.
     */
    private int page = 0;
    /**
     * Passed to mAdapter in initListView; rows are added and cleared here, followed by
     * notifyDataSetChanged, and the item-click listener reads rows from here by position.
     */
    private List<HomeRequestBean.Content> list = new ArrayList<>();

    /**
     * Creates the fragment on the first call only; every later call returns that same object.
     */
    public static CompanyFragment newInstance() {
        if (instance == null) {
            instance = new CompanyFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.activity_company_fragment, container, false);

        ButterKnife.inject(this, view);
        // Since this fragment object outlives its views, a recreated view has to start again at
        // page 0 with an empty list, or old rows would stay and the page count would be off.
        page = 0;
        list.clear();

        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        // userId is read once for each view creation and is then used by every initData request.
        userId = myApplication.getCurrentUserId();

        initView();
        initListView();
        setListener();

        // Marks the view as ready; onActivityCreated or a later visibility change can now trigger
        // the first load through lazyLoad.
        isCreateView = true;

        return view;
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
     * Loads at most once for each view creation, because both flags are cleared after initData.
     * Example: the hint becomes true before the view exists, so isUIVisible is true and
     * isCreateView false and nothing happens; onCreateView then sets isCreateView, and
     * onActivityCreated sees getUserVisibleHint() true and loads page 0.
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
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    private void setListener() {
        // Routes by the row's msgType: "1" opens InformationDetailsActivity with msgDetail as
        // "url", "2" opens MercOrdDetaInfaceActivity with objId as "orderId", and any other value
        // opens CorporateHousekeeperActivity with objId as "repairId".
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (list.get(i).getMsgType().equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), InformationDetailsActivity.class);
                    intent.putExtra("url", list.get(i).getMsgDetail());
                    startActivity(intent);
                } else if (list.get(i).getMsgType().equals("2")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MercOrdDetaInfaceActivity.class);
                    intent.putExtra("orderId", list.get(i).getObjId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CorporateHousekeeperActivity.class);
                    intent.putExtra("repairId", list.get(i).getObjId());
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        // Asks for page number page with a page size of 10, both sent as strings; when page is 2
        // the call is MainMessage(userId, "2", "10", listener).
        HomeRequestHelper.getInstance().MainMessage(userId, "" + page, "10", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A page that has left its screen shows nothing of a late reply.
                if (!isAdded()) {
                    return;
                }
                // The load-more footer stays until this reply, so the same page is not asked for
                // twice.
                main_personal_list.setLoading(false);

                homeRequestBean = (HomeRequestBean) response;
                // A result of "0" counts as success; any other result changes neither the list nor
                // page.
                if (homeRequestBean.getResult().equals("0")) {
                    if (homeRequestBean.getMessage().getContent() == null || homeRequestBean.getMessage().getContent().size() == 0) {
                        // An empty or null content list means no more rows, so the user gets a
                        // toast and page stays where it is; a later load-more asks for the same
                        // page again.
                        Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    } else {
                        list.addAll(homeRequestBean.getMessage().getContent());
                        mAdapter.notifyDataSetChanged();
                        // The page advances only after the rows are appended, e.g. after the first
                        // page succeeds, page goes from 0 to 1.
                        page++;
                    }

                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure only the loading flag is cleared; page and list stay as they were, so
                // the next load retries the same page.
                main_personal_list.setLoading(false);
            }
        });


    }


    private void initListView() {

        // The fragment passes itself as the adapter's Callback, which routes row callbacks to
        // click below.
        mAdapter = new MainFragmentListAdapter(list, this);
        main_list_view.setAdapter(mAdapter);

        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A Handler built here posts to the looper of the calling thread, which is the UI
                // thread for refresh callbacks, so the list and adapter are changed on the UI
                // thread after 1200 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        // The spinner stops as soon as the request is sent, not when its reply
                        // arrives.
                        main_personal_list.setRefreshing(false);
                    }
                }, 1200);
            }

        });

        // Load-more asks for the current page after the same 1200 ms delay; the loading flag is
        // cleared in initData's callbacks.
        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1200);
            }
        });

    }

    /**
     * Callback from MainFragmentListAdapter; nothing here reacts to it.
     */
    @Override
    public void click(View v) {

    }

    private void initView() {


        main_activity_title_name_2.setVisibility(View.GONE);
        main_activity_title_name_1.setText(R.string.app_page_0);

        // All eight tiles share onClick, which dispatches on the view id.
        enterprise_users_view_employees_submitting_repairs_1.setOnClickListener(this);
        enterprise_users_view_employees_submitting_repairs_2.setOnClickListener(this);
        enterprise_users_view_employees_submitting_repairs_3.setOnClickListener(this);
        pay_two_dimensional_code.setOnClickListener(this);
        push_message.setOnClickListener(this);
        elevator_control.setOnClickListener(this);
        button_recharge.setOnClickListener(this);
        urgent_notice.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The stored "JPush" string is the notice text, and an empty string means there is no
        // notice. Checking it on every resume picks up a notice that was stored while the fragment
        // was off screen.
        if (PreferencesUtil.getString("JPush", "").isEmpty()) {

            urgent_notice.setVisibility(View.GONE);
            Log.e("CompanyFragment", "!!!!!!!!!!!!!!!!!!!!!!");
        } else {
            urgent_notice.setVisibility(View.VISIBLE);
            urgent_notice_text.setText(PreferencesUtil.getString("JPush", ""));
            Log.e("CompanyFragment", PreferencesUtil.getString("JPush", ""));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // Each case opens its activity through the public intent field. The third repairs tile has
        // no case, so it falls to default and does nothing.
        switch (v.getId()) {

            case R.id.enterprise_users_view_employees_submitting_repairs_1:
                intent = new Intent(getContext(), EmployeeMailActivity.class);
                startActivity(intent);
                break;
            case R.id.enterprise_users_view_employees_submitting_repairs_2:
                intent = new Intent(getContext(), CorporateHousekeeperActivity.class);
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

    /**
     * Shows the stored notice in a MainDialog built from main_mess_dialog. Cancelling it hides the
     * banner and stores an empty "JPush", which the next onResume reads as no notice.
     */
    private void showUrgentNoticeDialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.main_mess_dialog, null); // 加载自定义的布局文件
        final MainDialog noticeDialog = new MainDialog(getContext(), 0, 0, dialogView, R.style.dialog);
        TextView push_urgent_notice = (TextView) noticeDialog.findViewById(R.id.push_urgent_notice);
        push_urgent_notice.setText(PreferencesUtil.getString("JPush", ""));
        noticeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                noticeDialog.dismiss();
                urgent_notice.setVisibility(View.GONE);
                PreferencesUtil.commitString("JPush","");
            }
        });
        noticeDialog.show();
    }

    /**
     * These flags start as false when the instance is created; lazyLoad sets them back to false
     * after each load.
     */
    private boolean isCreateView = false;
    private boolean isUIVisible = false;
    private boolean isLoadData = false;
    private final String TAG = "CompanyFragment";


}
