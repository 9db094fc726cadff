/*
 * Shows a paged list of messages in a tab. The first page is fetched only once the tab is both
 * visible and has a built view; pull-up appends further pages and pull-down restarts from page
 * zero. Every load goes through initData, which asks HomeRequestHelper for page `page` of size
 * ten. On a result of "0" with content, it appends to the list, notifies the adapter and advances
 * page. The adapter, the row click handler and the loader share one list, so a row position is its
 * index there, and tapping a row opens the details screen with that row's msgDetail as the "url"
 * extra.
 */
package com.daldevex.ztx.fragment;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldevex.ztx.activity.InformationDetailsActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.adapter.ListVIewStringAdapter;
import com.daldevex.ztx.bean.HomeRequestBean;
import com.daldevex.ztx.data.News;
import com.daldevex.ztx.request.HomeRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class InformationFragment extends Fragment {
    /**
     * Single fragment handed out by newInstance; once created it is reused for the rest of the
     * process.
     */
    private static InformationFragment instance = null;
    private boolean isUIVisible;
    private RequestQueue queue;//volley请求队列
    protected ImageLoader imageLoader = ImageLoader.getInstance();//ImageLoader
    @InjectView(R.id.srl)
    SwipeRefreshView swipeRefreshView;
    @InjectView(R.id.lv)
    ListView listView;
    private ListVIewStringAdapter mAdapter;
    private String userId;
    private final String TAG="InformationFragment";
    public News news = null;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;//标题
      @InjectView(R.id.app_title_right_name)
    TextView app_title_right_name;//消息设置或确认按钮
    private HomeRequestBean homeRequestBean;
    /**
     * Rows on screen; the adapter holds this same instance, so clearing or appending followed by
     * notifyDataSetChanged is enough to redraw.
     */
    private List<HomeRequestBean.Content> list=new ArrayList<>();
    public List<News> mList;
    /**
     * Set at the end of onCreateView and cleared by lazyLoad, so the first-page load runs at most
     * once per created view.
     */
    private boolean isCreateView=false;
    private boolean isLoadData=false;
    /**
     * Zero-based index of the next page to request; it moves only after a reply that adds rows.
     */
    private int page=0;

    public InformationFragment() {
    }

    public static InformationFragment newInstance() {
        if (instance == null) {
            instance = new InformationFragment();
        }
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.activity_information, container, false);
        ButterKnife.inject(this, rootView);
        list.clear();
        queue = Volley.newRequestQueue(getActivity());
        userId=((MyApplication)getActivity().getApplication()).getCurrentUserId();
        //页面监听
        initListView();
        //adapter
        setAdapter();
        //listview的监听
        setListener();
        // Set last, so a lazyLoad from setUserVisibleHint that arrives earlier does nothing and
        // onActivityCreated starts the load instead.
        isCreateView = true;
        return rootView;
    }

    //页面监听
    private void setListener() {
        //设置点击跳到详情页
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                intent.putExtra("url",list.get(i).getMsgDetail());
                Log.i("url======",list.get(i).getMsgDetail());
                intent.setClass(getActivity(), InformationDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    //适配器
    private void setAdapter() {
        mAdapter = new ListVIewStringAdapter(getActivity(), list, imageLoader);

        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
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
        // Example: if the hint arrives before onCreateView, isCreateView is still false and
        // nothing happens; onActivityCreated then sees the hint and loads. Once run, both flags
        // are false, so a later hint without a new view loads nothing.
        if(isUIVisible&&isCreateView) {
            page=0;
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

        // page is sent as a string with a fixed page size of "10". Only a result of "0" changes
        // the list, and network errors leave list and page as they are.
        HomeRequestHelper.getInstance().HomeMessage(page+"", "10", new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // A page that has left its screen shows nothing of a late reply.
                if (!isAdded()) {
                    return;
                }
                // The load-more footer stays until this reply, so the same page is not asked for
                // twice.
                swipeRefreshView.setLoading(false);
                homeRequestBean = (HomeRequestBean) response;
                if(homeRequestBean.getResult().equals("0")) {
                    // Null or empty content shows a no-more-data toast and leaves page unchanged,
                    // so the next pull-up asks for the same page again.
                    if(homeRequestBean.getMessage().getContent()==null||homeRequestBean.getMessage().getContent().size()==0){
                        Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
                    }else {
                        list.addAll(homeRequestBean.getMessage().getContent());
                        mAdapter.notifyDataSetChanged();
                        // Example: the first successful reply moves page from 0 to 1, so the next
                        // pull-up requests the second page.
                        page++;
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Only the footer is cleared, so a later pull-up can retry the same page.
                swipeRefreshView.setLoading(false);
            }
        });
    }


    //初始化listview(下拉刷新和上登加载)
    private void initListView() {
        // Shows the title with this tab's text and hides the right-hand title button.
        multifunctional_title.setVisibility(View.VISIBLE);
        multifunctional_title.setText(R.string.app_page_2);
        app_title_right_name.setVisibility(View.GONE);
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        //下拉刷新数据监听
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1.2 second delay the list is emptied and redrawn before the new request,
                // so no old rows stay under the fresh first page; the spinner stops as soon as the
                // request is sent, not when it returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        //上拉加载数据监听
        swipeRefreshView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Requests the current page after the same 1.2 second delay; page was already
                // advanced by the last reply that added rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //请求网络数据，成功后加载到list中
                        Log.e(TAG,""+list.size());
                        initData();
                    }
                }, 1200);
            }
        });
    }

}
