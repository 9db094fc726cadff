/*
 * Binds the bound-phone screen's back icon, title, replace button and number text to the fields of
 * MyPhoneActivity, and reset sets them back to null. The lookups need the layout to be set
 * already, and each cast must match the view's real type.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyPhoneActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MyPhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView)view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView)view;
    view = finder.findRequiredView(source, R.id.replace_phone_number_1, "field 'replace_phone_number_1'");
    target.replace_phone_number_1 = (Button)view;
    view = finder.findRequiredView(source, R.id.tv_myphone, "field 'tvMyphone'");
    target.tvMyphone = (TextView)view;
  }

  /**
   * Nulls the same four fields that inject assigns.
   */
  public static void reset(MyPhoneActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.replace_phone_number_1 = null;
    target.tvMyphone = null;
  }
}
