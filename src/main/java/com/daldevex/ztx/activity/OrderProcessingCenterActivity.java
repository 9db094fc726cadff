/*
 * Shows the order list screen as five swipeable pages, one per order state, under a tab strip,
 * with a title bar that closes the screen. onCreate sets the layout, binds the two title views and
 * calls initView. initView wires the close listeners, fills a fragment adapter with the five pages
 * and links the TabLayout to the ViewPager. The pager and tab strip are not bound fields; they are
 * found by id after the layout is set.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.adapter.MaintenanceMasterWorksheetAdapter;
import com.daldevex.ztx.base.BaseFragmentActivity;
import com.daldevex.ztx.repairorderpage.FragmentAllOreder;
import com.daldevex.ztx.repairorderpage.FragmentFinishedOreder;
import com.daldevex.ztx.repairorderpage.FragmentNewOreder;
import com.daldevex.ztx.repairorderpage.FragmentProcessedOreder;
import com.daldevex.ztx.repairorderpage.FragmentReFundOreder;

/**
 * 订单处理中心
 */
public class OrderProcessingCenterActivity extends BaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_processing_center);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setOnClickListener(this);
        app_customer_service.setOnClickListener(this);
        main_title_page_name.setText("全部订单");

        //初始化相关参数
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
//       给viewPage 创建适配器
        MaintenanceMasterWorksheetAdapter viewPagerAdapter = new MaintenanceMasterWorksheetAdapter(getSupportFragmentManager());
        mViewPager.setOffscreenPageLimit(0);
        // Page order follows the order of addFragment calls: index 0 is all orders and index 4 is
        // refunds. The tab labels added below match this order.
        viewPagerAdapter.addFragment(FragmentAllOreder.newInstance(), "全部");
        viewPagerAdapter.addFragment(FragmentNewOreder.newInstance(), "新订单");
        viewPagerAdapter.addFragment(FragmentProcessedOreder.newInstance(), "已处理");
        viewPagerAdapter.addFragment(FragmentFinishedOreder.newInstance(), "已完成");
        viewPagerAdapter.addFragment(FragmentReFundOreder.newInstance(), "退款");
        // The adapter is attached before the tab strip is set up, because setupWithViewPager reads
        // the pager's adapter.
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // This lookup only works because setContentView has already run. The five tabs carry the
        // same labels as the pages, and setupWithViewPager then keeps tab selection and page
        // swipes in step in both directions.
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("新订单"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已处理"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已完成"));
        mTabLayout.addTab(mTabLayout.newTab().setText("退款"));
        //将mViewPager装进mTabLayout中
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    public void onClick(View v) {
        // Only the two title-bar views have this listener, and both simply finish the activity.
        switch (v.getId()) {
            case R.id.main_title_page_name:
            case R.id.app_customer_service:
                finish();
                break;
        }
    }
}
