/*
 * Shows a feedback history screen as a ViewPager of fragments whose pages depend on the user's
 * role, read from MyApplication in onCreate. Roles "1" and "4" get only the sent-feedback page,
 * with the tab bar hidden. Every other role gets both the sent and received pages, linked to the
 * TabLayout. Tapping the title or the customer-service icon closes the screen.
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
import com.daldevex.ztx.repairorderpage.FragmentFeedbackReceive;
import com.daldevex.ztx.repairorderpage.FragmentFeedbackSend;

/**
 * 历史反馈列表
 */

public class FeedBackListActivity extends BaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.app_customer_service)
    ImageView appCustomerService;
    @InjectView(R.id.main_title_page_name)
    TextView mainTitlePageName;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Read once in onCreate; initView calls role.equals, so a null role would throw
     * NullPointerException there.
     */
    private String role;
    private String userId;
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_list);
        ButterKnife.inject(this);
        // The role must be loaded before initView, which branches on it.
        role = ((MyApplication) getApplication()).getRole();

        userId = ((MyApplication) getApplication()).getCurrentUserId();
        companyId = ((MyApplication) getApplication()).getCompanyId();
        initView();
    }

    private void initView() {
        appCustomerService.setVisibility(View.VISIBLE);
        mainTitlePageName.setVisibility(View.VISIBLE);
        mainTitlePageName.setOnClickListener(this);
        appCustomerService.setOnClickListener(this);
        mainTitlePageName.setText("历史反馈");

        MaintenanceMasterWorksheetAdapter viewPagerAdapter = new MaintenanceMasterWorksheetAdapter(getSupportFragmentManager());
        // Looks up the same view as the injected tabLayout field, using the same id.
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        if (role.equals("1") || role.equals("4")) {
            mTabLayout.setVisibility(View.GONE);
            viewpager.setOffscreenPageLimit(0);
            viewPagerAdapter.addFragment(FragmentFeedbackSend.newInstance(), "发出的反馈");
            viewpager.setAdapter(viewPagerAdapter);
        } else {
            viewpager.setOffscreenPageLimit(0);
            viewPagerAdapter.addFragment(FragmentFeedbackSend.newInstance(), "发出的反馈");
            viewPagerAdapter.addFragment(FragmentFeedbackReceive.newInstance(), "收到的反馈");
            viewpager.setAdapter(viewPagerAdapter);
            viewpager.setOffscreenPageLimit(0);
            mTabLayout.addTab(mTabLayout.newTab().setText("发出的反馈"));
            mTabLayout.addTab(mTabLayout.newTab().setText("收到的反馈"));
            // Links tab selection and page swipes so that each follows the other.
            mTabLayout.setupWithViewPager(viewpager);//绑定

        }

    }

    @Override
    public void onClick(View view) {
        // Finishes whichever of the two registered views was clicked.
        finish();
    }
}
