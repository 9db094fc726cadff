/*
 * Binds FeedBackListActivity's four view fields by resource id with the ButterKnife finder and
 * casts each to its field type. reset sets the same four fields back to null.
 */
package com.daldevex.ztx.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FeedBackListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.FeedBackListActivity target, Object source) {
    View view;
    // The description names the Java field appCustomerService rather than the resource id, so a
    // missing-view error points at the field.
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'appCustomerService'");
    target.appCustomerService = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'mainTitlePageName'");
    target.mainTitlePageName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    // Must resolve to a ViewPager, because FeedBackListActivity sets its adapter right after
    // injection.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  public static void reset(com.daldevex.ztx.activity.FeedBackListActivity target) {
    target.appCustomerService = null;
    target.mainTitlePageName = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
