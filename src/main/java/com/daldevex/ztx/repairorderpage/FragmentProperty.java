/*
 * Shows a paged list of repair records requested with status "5", loaded once the page is both
 * visible and has a view. setUserVisibleHint and onActivityCreated both go through lazyLoad, which
 * fires initData only after onCreateView has bound the views, built the adapter and set
 * isCreateView. Pull-down resets page to 0 and refetches, while pull-up advances page first and
 * then fetches that page. Each result "0" reply appends to repairList, the one list shared by the
 * adapter and the row click handler. Which of the two adapters is used and notified is chosen each
 * time by whether the stored role is "5".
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
import com.daldevex.ztx.activity.MaintenanceDetailsActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.adapter.MaintenancePropertyListAdapter;
import com.daldevex.ztx.adapter.MaintenanceRecordListAdapter;
import com.daldevex.ztx.bean.PropertyMaintenanceBean;
import com.daldevex.ztx.fragment.SwipeRefreshView;
import com.daldevex.ztx.request.PropertyRestRepairListRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class FragmentProperty extends Fragment implements MaintenanceRecordListAdapter.Callback,MaintenancePropertyListAdapter.Callback{

    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;
      /*维修记录列表*/
    @InjectView(R.id.main_list_view)
    ListView main_list_view;

    public MaintenanceRecordListAdapter mAdapter;/*维修记录列表适配器*/

    private MaintenancePropertyListAdapter  mpAdapter;/*物业看的适配器*/
    private String userId;/*登陆后获取到的userId*/
    private int page;/*页数*/
    private PropertyMaintenanceBean  propertyMaintenanceBean;/*物业维修的列表bena*/

    /*维修记录列表集合*/
    private List<PropertyMaintenanceBean.RepairList> repairList=new ArrayList<>();
    private static FragmentProperty instance = null;

    /**
     * Returns one shared instance held in a static field, so every caller gets the same fragment;
     * each new view starts repairList and page afresh.
     */
    public static FragmentProperty newInstance() {
        //单例模式获得本类实例
        if (instance == null) {
            instance=new FragmentProperty();
        }
        return instance;
    }

    /**
     * isUIVisible and isCreateView must both be true for a load; lazyLoad clears both, so a later
     * visibility change does not refetch until a new view sets isCreateView again.
     */
    private boolean isUIVisible;//对用户是否完全可见 setUserVisibleHint
    private boolean isCreateView = false;//如果view没加载完毕数据却来了 就不加载
    private boolean isLoadData = false;//是否已加载过了


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isUIVisible = true;
            lazyLoad();//加载数据的方法
        }else {
            isUIVisible = false;
        }
    }
    /**
     * Whichever of the visible hint and view creation comes second starts the load. Example: a
     * pager sets the hint true before the view exists, so isCreateView is false and nothing
     * happens; onActivityCreated then sees the hint still true and loads.
     */
    private void lazyLoad() {
        if (isUIVisible&&isCreateView){
            initData();
            //                设置正在加载中不可再次触发
            isCreateView = false;
            //只在当前页面显示时才去请求
            isUIVisible = false;

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()){
            //当前页面显示时加载数据
            lazyLoad();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.inject(this,view);
        page=0;
        repairList.clear();
        // userId must be set before any load, since initData sends it, and isCreateView is set
        // last so lazyLoad never runs against unbound views.
        userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();
          /*设置listview的单击事件*/
        initListPropertyView();
        isCreateView =true;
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
        // page is read at send time, and a pull-up has already advanced it, so asked is the page
        // requested. Example: page 2 is in flight, a refresh sets page to 0, and the reply is
        // dropped because 2 > 0.
        final int asked = page;
        // Sends userId, the stored company id and role (empty when unset), status "5", the page as
        // text and a page size of "10".
        PropertyRestRepairListRequestHelper.getInstance().PropertyRestRepairList(userId,  PreferencesUtil.getString("CompanyId",""), PreferencesUtil.getString("role",""), "5",page+"", "10", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A refresh since this request has set page back, so its rows are stale.
                if (asked > page) {
                    return;
                }
                propertyMaintenanceBean= (PropertyMaintenanceBean) response;
                // Only result "0" appends rows. Any other result shows a toast, while the fragment
                // is still attached, and leaves the list as it is.
                if (propertyMaintenanceBean.getResult().equals("0")){
                    repairList.addAll(propertyMaintenanceBean.getRepairList());
                    // The role is read again here and must match the check in
                    // initListPropertyView, which decides which adapter exists for this view.
                    if (PreferencesUtil.getString("role","").equals("5")){
                        /*如果是物业就用物业的适配器，否就用维修的适配器*/
                        mpAdapter.notifyDataSetChanged();
                    }else {
                        mAdapter.notifyDataSetChanged();
                    }
                }else if (getActivity() != null){
                    Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
                }

            }

            // A failed request leaves repairList and page unchanged and shows nothing to the user.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /*设置listview的单击事件*/
    private void initListPropertyView() {
        // Both adapters wrap the same repairList, so a reply only has to add rows and notify.
        if (PreferencesUtil.getString("role","").equals("5")){
            mpAdapter=new MaintenancePropertyListAdapter(repairList,FragmentProperty.this);
            /*在此适配器中会有对接单进行点击事件的回调*/
            main_list_view.setAdapter(mpAdapter);
        }else {
            mAdapter=new MaintenanceRecordListAdapter(repairList,FragmentProperty.this);
            /*在此适配器中会有对接单进行点击事件的回调*/
            main_list_view.setAdapter(mAdapter);
        }

        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉圆圈上的颜色
        main_personal_list.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // After a 1200 ms delay the list is reset and refetched; setRefreshing(false) runs
                // right after the request is sent, so the spinner stops before the new rows
                // arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=0;
                        repairList.clear();
                        if (PreferencesUtil.getString("role","").equals("5")){
                            mpAdapter.notifyDataSetChanged();
                        }else {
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
                        // page is raised before the request, so a pull-up from page 0 asks for
                        // page 1 and the next pull-up asks for page 2, whatever the first reply
                        // was.
                        page++;
                        initData();
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });

        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent i=new Intent(getActivity(),MaintenanceDetailsActivity.class);
                // position indexes repairList directly, which holds because the adapter is backed
                // by that same list.
                i.putExtra("repairId",repairList.get(position).getId());
                startActivity(i);
            }
        });
    }

    /**
     * Neither adapter callback has any action in this screen; row taps are handled by the list's
     * item click listener instead.
     */
    @Override
    public void click(View v, int pisition) {

    }

    @Override
    public void Rclick(View v, int position) {

    }

}
