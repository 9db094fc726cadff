/*
 * Binds the plate screen's back icon, title, right-hand image, right-hand label and plate list to
 * the fields of MyVehicleActivity, and clears them in reset. inject must run after setContentView,
 * with every id present in that layout.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.wiget.ZListView;

public class MyVehicleActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MyVehicleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView)view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView)view;
    view = finder.findRequiredView(source, R.id.app_title_right_image, "field 'app_title_right_image'");
    target.app_title_right_image = (ImageView)view;
    // The id app_title_right_name fills the camel-case field appTitleRightName; the description
    // string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'appTitleRightName'");
    target.appTitleRightName = (TextView)view;
    view = finder.findRequiredView(source, R.id.list_view_vehicle, "field 'listViewVehicle'");
    target.listViewVehicle = (ZListView)view;
  }

  public static void reset(MyVehicleActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.app_title_right_image = null;
    target.appTitleRightName = null;
    target.listViewVehicle = null;
  }
}
