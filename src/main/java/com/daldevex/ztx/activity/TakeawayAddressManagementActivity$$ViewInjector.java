/*
 * Binds the address-list screen's four views. inject looks up each id in the source, casts the
 * view and stores it on the activity, and reset sets the same four fields back to null.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.R;
import com.daldevex.ztx.wiget.ZListView;

public class TakeawayAddressManagementActivity$$ViewInjector {
  /**
   * The list view is cast to ZListView, so the layout must hold that widget under list_view_addrss
   * or the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.TakeawayAddressManagementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.the_address_information_is_filled, "field 'the_address_information_is_filled'");
    target.the_address_information_is_filled = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.list_view_addrss, "field 'list_view_addrss'");
    target.list_view_addrss = (ZListView) view;
  }

  /**
   * Mirrors inject field for field.
   */
  public static void reset(com.daldevex.ztx.activity.TakeawayAddressManagementActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.the_address_information_is_filled = null;
    target.list_view_addrss = null;
  }
}
