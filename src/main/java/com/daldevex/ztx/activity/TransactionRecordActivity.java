/*
 * Shows a transaction list filled with locally built strings, with pull-to-refresh and load-more
 * that append further strings. Any row opens the same detail screen. onCreate sets the layout and
 * binds the views before initVIew builds the list, hands it to the adapter and registers the
 * listeners. The refresh and load handlers change mList, the same list the adapter holds, and then
 * notify the adapter.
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

import com.daldevex.ztx.adapter.TransactionRecordAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.fragment.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 交易明细界面
 */
public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.transaction_record_list_view)
    ListView transaction_record_list_view;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    private TransactionRecordAdapter myadapter;
    /**
     * Raw list shared with the adapter; every item added here is a String.
     */
    public List mList;
    @InjectView(R.id.transaction_record_1)
    SwipeRefreshView swipeRefreshView;//顶部刷新，

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        ButterKnife.inject(this);
        initVIew();
    }

    private void initVIew() {
        transaction_record_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not passed on, so every row opens the same screen.
                Intent intent = new Intent(TransactionRecordActivity.this, DetailsTransactionRecordActivity.class);
                startActivity(intent);
            }
        });
        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("交易明细");
        app_customer_service.setOnClickListener(this);
        mList = new ArrayList();
        // Seeds six entries, "0" through "5".
        for (int i = 0; i < 6; i++) {
            String title = "" + i;
            mList.add(title);
        }
        myadapter = new TransactionRecordAdapter(mList);
        transaction_record_list_view.setAdapter(myadapter);
        // ★★★设置刷新进度条背景颜色
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉进度的主题颜色
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new Random is made for each refresh gesture and captured by the delayed
                // runnable.
                final Random random = new Random();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新数据，
                        String title = random.nextInt(100) + "000000";
                        // add appends, so the refreshed entry shows at the bottom of the list, not
                        // the top.
                        mList.add(title);
                        myadapter.notifyDataSetChanged();//调用此方法刷新
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        swipeRefreshView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Appends five entries, "30000000" through "34000000", and notifies the
                        // adapter after each add.
                        for (int i = 30; i < 35; i++) {
                            String title = i + "000000";
                            mList.add(title);
                            myadapter.notifyDataSetChanged();
                        }
                        // The loading state is cleared only after the new entries are in the list.
                        swipeRefreshView.setLoading(false);
                    }
                }, 1200);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_customer_service:
                this.finish();
                break;
            default:
                break;
        }

    }
}
