/*
 * Shows a paged list of repair work orders for the current user, company and role, with one button
 * to submit a new repair order and one to open a chat. onCreate reads the three identifiers from
 * the application, wires the views, binds the adapter to the shared list and registers item
 * clicks. onResume then resets the page counter and list and requests the first page. initData
 * fetches pages of ten through RepairHelper, appends them to list and advances page only after a
 * non-empty page. Pull-to-refresh restarts from page zero, while load-more asks for the next page.
 * The adapter, the click handler and initData all share one list, so list view positions map
 * directly to its entries.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.R;
import com.daldevex.ztx.adapter.CorporateHousekeeperAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.RepairBean;
import com.daldevex.ztx.data.MaintenanceRecordListData;
import com.daldevex.ztx.fragment.SwipeRefreshView;
import com.daldevex.ztx.request.RepairHelper;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class CorporateHousekeeperActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 标题栏背景
     */
    @InjectView(R.id.coordinator_layout)
    RelativeLayout background_of_header_layout;
    /**
     * 返回按钮
     */
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    /**
     * 标题
     */
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;
    /**
     * 提交维修单
     */
    @InjectView(R.id.corporate_housekeeper_online_consulting_2)
    LinearLayout corporate_housekeeper_online_consulting_2;
    /**
     * 在线咨询
     */
    @InjectView(R.id.corporate_housekeeper_online_consulting_1)
    LinearLayout corporate_housekeeper_online_consulting_1;
    /**
     * 下拉刷新 上拉加载
     */
    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
    /**
     * ListView
     */
    @InjectView(R.id.main_list_view)
    ListView main_list_view;

    public List<MaintenanceRecordListData> mList; // 数据集合

    public CorporateHousekeeperAdapter mAdapter; // 工单列表的适配器


    public MaintenanceRecordListData maintenanceRecord = null;


    /**
     * Holds the last response cast from initData; only its result and repair list are read.
     */
    private RepairBean repairBean;

    /**
     * Zero-based page index sent with each request; reset to 0 on resume and on refresh, and
     * incremented once per non-empty page.
     */
    private int page = 0;

    private String userId = "";

    private String companyId = "";

    private String role= "";

    /**
     * Backing list shared by the adapter and the item click handler; it is only cleared or
     * appended in place and never reassigned, so the adapter built in setAdapter always sees the
     * current rows.
     */
    private List<RepairBean.RepairListBean> list = new ArrayList<>();

    /*
    *获取userId ，companyId ,role
    *初始化view
    *设置adapter
    *设置列表点击监听
    * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_housekeeper);
        // Must follow setContentView so the injected fields exist before initView touches them.
        ButterKnife.inject(this);
        // The empty-string defaults are replaced here, before any request in initData uses them.
        userId=((MyApplication)getApplication()).getCurrentUserId();
        companyId=((MyApplication)getApplication()).getCompanyId();
        role=((MyApplication)getApplication()).getRole();
        Log.i("number",userId+"  "+companyId+"  "+role);
        initView();
        setAdapter();
        setListener();
    }

    private void setListener() {
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(CorporateHousekeeperActivity.this,WorksheetDetailsInterfaceActivity.class);
                // position indexes list directly, which holds because the adapter was built on
                // this same list.
                intent.putExtra("repairId",list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void setAdapter() {
        // Must run in onCreate, before onResume calls mAdapter.notifyDataSetChanged().
        mAdapter = new CorporateHousekeeperAdapter(list);
        main_list_view.setAdapter(mAdapter);
    }

    private void initData() {
        // Asks for page number page with a page size of "10"; for example, after two non-empty
        // loads page is 2 and the request sends "2".
        RepairHelper.getInstance().RepairList(userId,companyId,role,"0",""+page,"10", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                repairBean= (RepairBean) response;

                // Only a result of "0" is handled; any other result, and the empty error callback,
                // leave list and page unchanged.
                if(repairBean.getResult().equals("0")){
                    // A null or empty page counts as the end of data: page is not advanced, so the
                    // next load-more asks for the same page again and shows the toast again.
                    if(repairBean.getRepairList()!=null&&repairBean.getRepairList().size()!=0){
                        list.addAll(repairBean.getRepairList());
                        mAdapter.notifyDataSetChanged();
                        page++;
                    }else{
                        Toast.makeText(CorporateHousekeeperActivity.this,"暂无更多数据",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen becomes visible, including the first time after onCreate, loaded
        // rows are discarded and loading restarts from page 0.
        page=0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }
    /*
    *初始化view
    *初始化listview滑动
    * */

    private void initView() {
        setWindowStatusBarColor(this, R.color.springgreen);
        // The header background uses the same springgreen as the status bar set on the line above.
        background_of_header_layout.setBackgroundResource(R.color.springgreen);
        app_customer_service.setVisibility(View.VISIBLE);
        multifunctional_title.setVisibility(View.VISIBLE);
        app_customer_service.setOnClickListener(this);
        multifunctional_title.setText("管家");
        corporate_housekeeper_online_consulting_2.setOnClickListener(this);
        corporate_housekeeper_online_consulting_1.setOnClickListener(this);
        initListView();
    }
    /*
    *  下拉上拉 刷新监听滑动(特殊效果)
    * */
    private void initListView() {
        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white); // 设置进度条的背景色 白色
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark); // 设置进度条动画的颜色
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // new Handler() is created on the main thread, so the delayed runnable runs there
                // after 1200 ms and may change the list and adapter safely.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=0;
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        // The spinner is stopped as soon as initData returns, without waiting for
                        // the response callback.
                        main_personal_list.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        // Load-more keeps page and list as they are, so each call appends the next page to the
        // rows already shown.
        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //添加数据。
                        initData();
                        //添加完数据后调用这个方法
                        main_personal_list.setLoading(false);
                    }
                }, 1200);

            }
        });
    }
    /*
   *在线咨询
   * 创建维修单
   * */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.app_customer_service:
                // The app_customer_service image serves as the back button here.
                finish();
                break;
            case R.id.corporate_housekeeper_online_consulting_2:
                Intent intent = new Intent(CorporateHousekeeperActivity.this, SubmissionOfRepairDocActivity.class);
                startActivity(intent);
                break;
            case R.id.corporate_housekeeper_online_consulting_1:
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                // Starts a private chat with the fixed target id "2" and the fixed title string;
                // the line above turns on attaching user info to messages first.
                RongIM.getInstance().startPrivateChat(this, "2", "标题");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
