/*
 * Connects the address screen's back icon, title, address-form panel, add icon and address list to
 * the fields of MyAddressActivity, and clears them in reset. inject must run after the layout is
 * set. Each id must be present in that layout with the expected view type, or the lookup or the
 * cast fails.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.wiget.ZListView;

public class MyAddressActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MyAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView)view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView)view;
    view = finder.findRequiredView(source, R.id.the_address_information_is_filled, "field 'the_address_information_is_filled'");
    target.the_address_information_is_filled = (RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.app_title_right_image, "field 'app_title_right_image'");
    target.app_title_right_image = (ImageView)view;
    view = finder.findRequiredView(source, R.id.list_view_addrss, "field 'list_view_addrss'");
    target.list_view_addrss = (ZListView)view;
  }

  /**
   * Only drops the field references; listeners already set on the views are not removed.
   */
  public static void reset(MyAddressActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.the_address_information_is_filled = null;
    target.app_title_right_image = null;
    target.list_view_addrss = null;
  }
}
