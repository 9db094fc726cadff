/*
 * Shows a pull-to-refresh list of evaluation entries built from placeholder EvaluateData items.
 * intiView seeds eight items, binds them to an EvaluateAdapter, and wires the SwipeRefreshView: a
 * pull inserts one item at the top and a load appends six, each after a 1200 ms delay. Both
 * listeners change the shared mList and then notify mAdapter, which was built from that list.
 * Tapping a row opens WorksheetDetailsInterfaceActivity, and the title or the customer-service
 * icon closes the screen.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.adapter.EvaluateAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.data.EvaluateData;
import com.daldevex.ztx.fragment.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;

    @InjectView(R.id.main_list_view)
    ListView main_list_view;

    @InjectView(R.id.main_personal_list)
    SwipeRefreshView main_personal_list;

    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;

    private EvaluateAdapter mAdapter;
    public List<EvaluateData> mList;
    /**
     * Scratch field reused by the seeding loop and both listeners; it holds only the item most
     * recently created.
     */
    public EvaluateData evaluateData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // Must follow setContentView so the views exist, and must precede intiView, which
        // dereferences every injected field.
        ButterKnife.inject(this);
        intiView();
    }

    private void intiView() {
        main_title_page_name.setVisibility(View.VISIBLE);
        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setOnClickListener(this);
        main_title_page_name.setText("评价");
        app_customer_service.setOnClickListener(this);

        mList = new ArrayList<EvaluateData>();
        //模拟8条数据
        for (int i = 1; i < 9; i++) {
            // i runs from 1 to 8, so the titles run from 地基问题1 to 地基问题8.
            String title = "地基问题" + i;
            evaluateData = new EvaluateData(title, null, null,3);
            mList.add(evaluateData);
        }
        mAdapter = new EvaluateAdapter(mList);
        main_list_view.setAdapter(mAdapter);

        //设置下拉圆圈的背景
        main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置下拉圆圈上的颜色
        main_personal_list.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        // On a pull, the Handler is created on the thread that calls onRefresh, and the Runnable
        // runs on that same thread 1200 ms later.
        main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //模拟在顶部插入一条数据
                        evaluateData=new EvaluateData(null, null, null,4);
                        // Index 0 shifts every existing row down by one, so the new item shows
                        // first after notifyDataSetChanged.
                        mList.add(0, evaluateData);
                        mAdapter.notifyDataSetChanged();
                        // Clearing the refreshing flag stops the spinner; without it the indicator
                        // would keep showing after the insert.
                        main_personal_list.setRefreshing(false);
                    }
                }, 1200);
            }
        });

        //设置加载更多事件
        main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // i runs from 1 to 6, so each load appends six titles, for example i=2
                        // gives "2000000".
                        for (int i = 1; i < 7; i++) {
                            String title=i + "000000";
                            evaluateData=new EvaluateData(title,null, null, 5);
                            mList.add(evaluateData);
                            // Called inside the loop, so the adapter is notified six times per
                            // load.
                            mAdapter.notifyDataSetChanged();
                        }
                        main_personal_list.setLoading(false);
                    }
                }, 1200);
            }
        });

         /* 设置点击事件 */
        main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position and id are not passed on, so every row opens the same details screen
                // with no extras.
                Intent evaluate2content=new Intent(EvaluateActivity.this,WorksheetDetailsInterfaceActivity.class);
                startActivity(evaluate2content);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both ids fall through to finish, so the title text and the icon both act as back
        // buttons.
        switch(v.getId()){
            case R.id.app_customer_service:
            case R.id.main_title_page_name:
                finish();
                break;
        }
    }

}
