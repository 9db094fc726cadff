/*
 * Shows a worksheet list whose tabs depend on the role saved in preferences at login. onCreate
 * sets the layout, binds the header views and calls initView, which colours and titles the header
 * and routes the back icon to onClick, where it finishes the activity. For role "4" a ViewPager
 * gets five fragments and a TabLayout five matching tabs. For role "5" it gets six, ending with
 * FragmentProperty; for any other role, or none stored, only the header is set up.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.adapter.MaintenanceMasterWorksheetAdapter;
import com.daldevex.ztx.base.BaseFragmentActivity;
import com.daldevex.ztx.repairorderpage.FragmentHighPrice;
import com.daldevex.ztx.repairorderpage.FragmentLowPrice;
import com.daldevex.ztx.repairorderpage.FragmentNewProduct;
import com.daldevex.ztx.repairorderpage.FragmentPopularity;
import com.daldevex.ztx.repairorderpage.FragmentProperty;
import com.daldevex.ztx.repairorderpage.FragmentSecondsOpen;
import com.daldevex.ztx.util.PreferencesUtil;

public class ListOfMaintenanceWorksheetsActivity extends BaseFragmentActivity implements View.OnClickListener {
    private String TAG = ListOfMaintenanceWorksheetsActivity.class.getSimpleName();
    @InjectView(R.id.coordinator_layout)
    RelativeLayout background_of_header_layout;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_maintenance_worksheets);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        background_of_header_layout.setBackgroundResource(R.color.springgreen);
        app_customer_service.setVisibility(View.VISIBLE);
        multifunctional_title.setVisibility(View.VISIBLE);
        app_customer_service.setOnClickListener(this);//返回键
        multifunctional_title.setText("管家");//标题
        // The role is read with an empty default, so a missing value matches neither branch and
        // the pager is left without an adapter.
        if (PreferencesUtil.getString("role", "").equals("4")) {
            ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
            // Fragments are added in tab order. The title given to addFragment and the text of the
            // addTab call at the same position should name the same page, because
            // setupWithViewPager ties tab positions to pager positions.
            MaintenanceMasterWorksheetAdapter viewPagerAdapter = new MaintenanceMasterWorksheetAdapter(getSupportFragmentManager());
            viewPagerAdapter.addFragment(FragmentPopularity.newInstance(), "全部");
            viewPagerAdapter.addFragment(FragmentNewProduct.newInstance(), "新报修");
            viewPagerAdapter.addFragment(FragmentSecondsOpen.newInstance(), "到达");
            viewPagerAdapter.addFragment(FragmentHighPrice.newInstance(), "完成");
            viewPagerAdapter.addFragment(FragmentLowPrice.newInstance(), "已完成");
            mViewPager.setAdapter(viewPagerAdapter);
            TabLayout mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
            mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
            mTabLayout.addTab(mTabLayout.newTab().setText("新报修"));
            mTabLayout.addTab(mTabLayout.newTab().setText("到达"));
            mTabLayout.addTab(mTabLayout.newTab().setText("完成"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已完成"));
            // Links tab selection and page swipes so that each one moves the other.
            mTabLayout.setupWithViewPager(mViewPager);
        } else if (PreferencesUtil.getString("role", "").equals("5")){
            ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
            MaintenanceMasterWorksheetAdapter viewPagerAdapter = new MaintenanceMasterWorksheetAdapter(getSupportFragmentManager());
            // Keeps one page on each side of the visible one alive. For example, while page 3
            // shows, pages 2 and 4 stay attached and the others may be torn down.
            mViewPager.setOffscreenPageLimit(1);
            viewPagerAdapter.addFragment(FragmentPopularity.newInstance(), "全部");
            viewPagerAdapter.addFragment(FragmentNewProduct.newInstance(), "新报修");
            viewPagerAdapter.addFragment(FragmentSecondsOpen.newInstance(), "已指派");
            viewPagerAdapter.addFragment(FragmentHighPrice.newInstance(), "已确认");
            viewPagerAdapter.addFragment(FragmentLowPrice.newInstance(), "已到达");
            viewPagerAdapter.addFragment(FragmentProperty.newInstance(), "已完成");
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setAdapter(viewPagerAdapter);
            TabLayout mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
            mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
            mTabLayout.addTab(mTabLayout.newTab().setText("新报修"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已指派"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已确认"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已到达"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已完成"));
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled; clicks on any other view fall through.
        switch (view.getId()) {
            case R.id.app_customer_service:
                finish();
                break;
            default:
                break;
        }
    }
}
