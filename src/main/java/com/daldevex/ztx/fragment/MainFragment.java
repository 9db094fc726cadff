/*
 * Drives the home tab. Four shortcut tiles open their screens, and an urgent-notice banner shows
 * text kept under the "JPush" preference. A paged message list is filled through MainMessage with
 * the current user id. The first page loads once the tab is both visible and has a view; pull-down
 * restarts at page zero and pull-up asks for the next page. Rows open one of three detail screens
 * depending on their msgType. Tapping the banner opens a dialog, and cancelling that dialog clears
 * the stored text so the banner stays hidden.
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
import com.daldevex.ztx.activity.InformationDetailsActivity;
import com.daldevex.ztx.activity.LadderControlActivity;
import com.daldevex.ztx.activity.MercOrdDetaInfaceActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.ParkingActivity;
import com.daldevex.ztx.activity.PayCodeActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.RechargeActivity;
import com.daldevex.ztx.activity.WorksheetDetailsInterfaceActivity;
import com.daldevex.ztx.adapter.MainFragmentListAdapter;
import com.daldevex.ztx.bean.HomeRequestBean;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class MainFragment extends Fragment implements View.OnClickListener, MainFragmentListAdapter.Callback {

    /**
     * Shared fragment returned by newInstance and reused afterwards.
     */
    private static MainFragment instance = null;
    @InjectView(R.id.elevator_control)
    LinearLayout elevator_control;//电梯控制

    @InjectView(R.id.pay_two_dimensional_code)
    LinearLayout pay_two_dimensional_code;//支付二维码

    @InjectView(R.id.push_message)
    LinearLayout push_message;//停车场

    @InjectView(R.id.button_recharge)
    LinearLayout button_recharge;//充值交费

    @InjectView(R.id.urgent_notice)
    LinearLayout urgent_notice;//紧急通知：有数据显示，没数据隐藏

    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;//首页列表

    @InjectView(R.id.main_list_view)
    ListView main_list_view;//首页listview
    @InjectView(R.id.urgent_notice_text)
    TextView urgent_notice_text;//紧急通知内容
    @InjectView(R.id.main_activity_title_name_1)
    TextView main_activity_title_name_1;//标题内容
    @InjectView(R.id.main_activity_title_name_2)
    TextView main_activity_title_name_2;//消息内容
    private HomeRequestBean homeRequestBean;
    private boolean isUIVisible;
    private final String TAG="MainFragment";
    public Intent intent;//activity之间的跳转
    private MainFragmentListAdapter mAdapter;
    /**
     * Raised at the end of onCreateView and dropped by lazyLoad, so the list's first load happens
     * once per created view.
     */
    private boolean isCreateView=false;
    private boolean isLoadData=false;
    private String userId;
    /**
     * Zero-based index of the next page to ask for; advanced only by a reply that adds rows.
     */
    private int page=0;
    /**
     * Rows on screen; the adapter wraps this same instance, so changes to it followed by
     * notifyDataSetChanged redraw the list.
     */
    private List<HomeRequestBean.Content> list=new ArrayList<>();

    public MainFragment() {
    }

    /**
     * Returns one shared fragment per process; each new view starts its list afresh.
     */
    public static MainFragment newInstance() {
        if (instance == null) {
            instance = new MainFragment();
        }
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.activity_tab_main, container, false);
        ButterKnife.inject(this, rootView);
        page = 0;
        list.clear();
        // The user id is read once per view and sent with every list request made from this view.
        userId=((MyApplication)getActivity().getApplication()).getCurrentUserId();
        //初始化页面
        initView();
        //adapter
        setAdapter();
        //页面监听
        initListView();
        //listview的监听
        setListener();
        // Set after every view is bound and wired, so the load started from lazyLoad can already
        // use the adapter and the refresh container.
        isCreateView=true;
        return rootView;
    }

    //页面监听
    private void setListener() {
        //设置点击跳到详情页
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row type picks the screen: "1" opens the web details with msgDetail as "url",
                // "2" opens order details with objId as "orderId", and any other value opens
                // work-sheet details with objId as "repairId".
                if(list.get(i).getMsgType().equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), InformationDetailsActivity.class);
                    intent.putExtra("url",list.get(i).getMsgDetail());
                    startActivity(intent);
                }else if(list.get(i).getMsgType().equals("2")){
                    Intent intent=new Intent();
                    intent.setClass(getActivity(),MercOrdDetaInfaceActivity.class);
                    intent.putExtra("orderId",list.get(i).getObjId());
                    startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(getActivity(),WorksheetDetailsInterfaceActivity.class);
                    intent.putExtra("repairId",list.get(i).getObjId());
                    startActivity(intent);
                }

            }
        });
    }

    //适配器
    private void setAdapter() {
        // The adapter gets this fragment as its Callback; no notify follows, since list was just
        // cleared and stays empty until the first reply.
        mAdapter = new MainFragmentListAdapter(list,this);

        main_list_view.setAdapter(mAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad(){
        // Example: a visibility hint before onCreateView finds isCreateView false and does
        // nothing; onActivityCreated then sees the hint and loads. Both flags are cleared
        // afterwards, so later hints without a new view do not reload.
        if(isUIVisible&&isCreateView) {
            initData();
            isCreateView=false;
            isUIVisible=false;
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.getUserVisibleHint()) {
            lazyLoad();
        }
    }

    //加载数据
    private void initData() {
        // Every load hides the banner; onResume shows it again if a notice is still stored.
        urgent_notice.setVisibility(View.GONE);
        // Only a result of "0" changes the list. page advances only when content is non-empty, and
        // errors leave list and page as they are.
        HomeRequestHelper.getInstance().MainMessage(userId,page+"", "10", new HttpLoader.HttpListener() {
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
                if(homeRequestBean.getResult().equals("0")){
                    // Empty or null content shows a no-more-data toast and keeps page, so the next
                    // pull-up repeats the same page.
                    if(homeRequestBean.getMessage().getContent()==null||homeRequestBean.getMessage().getContent().size()==0){
                        Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
                    }else {
                        list.addAll(homeRequestBean.getMessage().getContent());
                        Log.e(TAG,list.toString());
                        mAdapter.notifyDataSetChanged();
                        // Example: after the first non-empty reply page goes from 0 to 1, and the
                        // next pull-up asks for page 1.
                        page++;
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // The footer is cleared so the same page can be tried again on the next pull-up.
                main_personal_list.setLoading(false);
            }
        });
    }


    //初始化listview(下拉刷新和上登加载)
    private void initListView() {
        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        //下拉刷新数据监听
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1.2 second delay the rows are cleared and redrawn before page zero is
                // requested, and the spinner stops once the request is sent rather than when it
                // answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=0;
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        main_personal_list.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        //上拉加载数据监听
        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //请求下一页数据，page在请求成功后递增
                        initData();
                    }
                }, 1200);
            }
        });
    }
    private void initView() {
        // The second title view is hidden and the first shows this tab's name; each tile and the
        // banner route their taps to onClick.
        main_activity_title_name_2.setVisibility(View.GONE);
        main_activity_title_name_1.setText(R.string.app_page_0);
        pay_two_dimensional_code.setOnClickListener(this);
        push_message.setOnClickListener(this);
        elevator_control.setOnClickListener(this);
        button_recharge.setOnClickListener(this);
        urgent_notice.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a notice stored while the tab was away appears on return; an
        // empty stored string means no notice.
        if(PreferencesUtil.getString("JPush","").isEmpty()) {
            urgent_notice.setVisibility(View.GONE);
            Log.e(TAG, "!!!!!!!!!!!!!!!!!!!!!!");
        }else {
            urgent_notice.setVisibility(View.VISIBLE);
            urgent_notice_text.setText(PreferencesUtil.getString("JPush",""));
            Log.e(TAG, PreferencesUtil.getString("JPush",""));
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, and an id not listed does nothing. Each branch replaces the
        // shared intent field before starting its screen.
        switch (v.getId()) {
            case R.id.urgent_notice://紧急通知
                showUrgentNoticeDialog();
                break;
            case R.id.elevator_control://电梯控制
                intent = new Intent(getContext(), LadderControlActivity.class);
                startActivity(intent);
                break;
            case R.id.pay_two_dimensional_code://支付二维码
                intent = new Intent(getContext(), PayCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.push_message://停车场
                intent = new Intent(getContext(), ParkingActivity.class);
                startActivity(intent);
                break;
            case R.id.button_recharge://充值交费
                intent = new Intent(getContext(), RechargeActivity.class);
                startActivity(intent);
                break;
        }

    }
    private void showUrgentNoticeDialog() {
        // push_urgent_notice is looked up through the dialog rather than through view, so it is
        // found only if MainDialog shows this inflated layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_mess_dialog, null);
        final MainDialog noticeDialog = new MainDialog(getContext(), 0, 0, view, R.style.dialog);
        TextView push_urgent_notice= (TextView) noticeDialog.findViewById(R.id.push_urgent_notice);
        push_urgent_notice.setText(PreferencesUtil.getString("JPush",""));
        // Only a cancel clears the notice: the banner is hidden and the stored text set to empty
        // so onResume keeps it hidden. A plain dismiss leaves both as they are.
        noticeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                noticeDialog.dismiss();
                urgent_notice.setVisibility(View.GONE);
                PreferencesUtil.commitString("JPush","");
            }

        });
        noticeDialog.show();
    }

    @Override
    public void click(View v) {

    }
}
