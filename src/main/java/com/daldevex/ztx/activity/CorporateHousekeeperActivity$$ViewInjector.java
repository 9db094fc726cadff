/*
 * Binds the seven view fields of CorporateHousekeeperActivity to views looked up by id, and clears
 * them again. inject fetches each view through the ButterKnife finder and casts it to the type of
 * the field it fills. reset sets the same seven fields back to null. The activity calls
 * ButterKnife.inject(this) after setContentView, and that call relies on this binding, so an id
 * missing from the layout fails at that point and not later.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.R;
import com.daldevex.ztx.fragment.SwipeRefreshView;

public class CorporateHousekeeperActivity$$ViewInjector {
  /**
   * source is the object the finder searches for views, here the activity itself; each lookup is
   * required, so a missing id raises an error naming the field in the message string.
   */
  public static void inject(ButterKnife.Finder finder, final CorporateHousekeeperActivity target, Object source) {
    View view;
    // The coordinator_layout id fills the field background_of_header_layout, so this field's name
    // does not match its id, unlike the others.
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'background_of_header_layout'");
    target.background_of_header_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.corporate_housekeeper_online_consulting_2, "field 'corporate_housekeeper_online_consulting_2'");
    target.corporate_housekeeper_online_consulting_2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.corporate_housekeeper_online_consulting_1, "field 'corporate_housekeeper_online_consulting_1'");
    target.corporate_housekeeper_online_consulting_1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
  }

  /**
   * Nulls exactly the fields that inject set; a later inject rebinds them.
   */
  public static void reset(CorporateHousekeeperActivity target) {
    target.background_of_header_layout = null;
    target.app_customer_service = null;
    target.multifunctional_title = null;
    target.corporate_housekeeper_online_consulting_2 = null;
    target.corporate_housekeeper_online_consulting_1 = null;
    target.main_personal_list = null;
    target.main_list_view = null;
  }
}
