/*
 * Binds the views of MainActivity's layout to its fields and clears them again. inject looks up
 * each required view by id in source through the finder and casts it into the matching field of
 * target. reset sets those same fourteen fields back to null, so the two methods must always list
 * the same fields.
 */
package com.daldevex.ztx.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent from source; a view of the wrong class fails at the cast instead. The tab
   * containers, icons and labels must be filled here before MainActivity.initView attaches click
   * listeners to them.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpNewsList, "field 'vpNewsList'");
    target.vpNewsList = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.rgChannel, "field 'rgChannel'");
    target.rgChannel = (RadioGroup) view;
    // The field names do not match the ids in case: id main_page fills main_Page, and id
    // personal_data fills personal_Data.
    view = finder.findRequiredView(source, R.id.main_page, "field 'main_Page'");
    target.main_Page = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ordering, "field 'ordering'");
    target.ordering = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.personal_data, "field 'personal_Data'");
    target.personal_Data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.information, "field 'information'");
    target.information = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_page_iv, "field 'main_page_iv'");
    target.main_page_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ordering_iv, "field 'ordering_iv'");
    target.ordering_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.information_iv, "field 'information_iv'");
    target.information_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.personal_data_iv, "field 'personal_data_iv'");
    target.personal_data_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_navigation_font_4, "field 'home_navigation_font_4'");
    target.home_navigation_font_4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_navigation_font_3, "field 'home_navigation_font_3'");
    target.home_navigation_font_3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_navigation_font_2, "field 'home_navigation_font_2'");
    target.home_navigation_font_2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_navigation_font_1, "field 'home_navigation_font_1'");
    target.home_navigation_font_1 = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the activity stops holding its views. Any field added
   * to inject needs a matching line here.
   */
  public static void reset(com.daldevex.ztx.activity.MainActivity target) {
    target.vpNewsList = null;
    target.rgChannel = null;
    target.main_Page = null;
    target.ordering = null;
    target.personal_Data = null;
    target.information = null;
    target.main_page_iv = null;
    target.ordering_iv = null;
    target.information_iv = null;
    target.personal_data_iv = null;
    target.home_navigation_font_4 = null;
    target.home_navigation_font_3 = null;
    target.home_navigation_font_2 = null;
    target.home_navigation_font_1 = null;
  }
}
