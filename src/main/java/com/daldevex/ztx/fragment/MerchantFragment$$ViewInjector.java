/*
 * Binds the views of a MerchantFragment layout to its fields, and clears them again. inject looks
 * up fifteen ids under source through the finder, casts each found view to the field's declared
 * type and stores it in target. reset sets the same fifteen fields back to null.
 * MerchantFragment.onCreateView reaches inject through ButterKnife.inject(this, rootView), so that
 * call must come before any code there touches these fields.
 */
package com.daldevex.ztx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;

public class MerchantFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing under source,
   * and injection stops at that id. A view of the wrong class fails at the cast that follows
   * instead. Fields assigned before the failure keep their views.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.fragment.MerchantFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_activity_title_name_1, "field 'main_activity_title_name_1'");
    target.main_activity_title_name_1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.main_activity_title_name_2, "field 'main_activity_title_name_2'");
    target.main_activity_title_name_2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.elevator_control, "field 'elevator_control'");
    target.elevator_control = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_two_dimensional_code, "field 'pay_two_dimensional_code'");
    target.pay_two_dimensional_code = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.push_message, "field 'push_message'");
    target.push_message = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'button_recharge'");
    target.button_recharge = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.urgent_notice, "field 'urgent_notice'");
    target.urgent_notice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
    // SwipeRefreshView is named without an import, so it resolves in this package. The layout must
    // place that class or a subclass at main_personal_list.
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
    view = finder.findRequiredView(source, R.id.urgent_notice_text, "field 'urgent_notice_text'");
    target.urgent_notice_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.merchant_function_area_1, "field 'merchant_function_area_1'");
    target.merchant_function_area_1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.merchant_function_area_2, "field 'merchant_function_area_2'");
    target.merchant_function_area_2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.merchant_function_area_3, "field 'merchant_function_area_3'");
    target.merchant_function_area_3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.merchant_function_area_4, "field 'merchant_function_area_4'");
    target.merchant_function_area_4 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.merchant_function_area_5, "field 'merchant_function_area_5'");
    target.merchant_function_area_5 = (LinearLayout) view;
  }

  /**
   * Any use of these fields after reset and before the next inject meets null.
   */
  public static void reset(com.daldevex.ztx.fragment.MerchantFragment target) {
    target.main_activity_title_name_1 = null;
    target.main_activity_title_name_2 = null;
    target.elevator_control = null;
    target.pay_two_dimensional_code = null;
    target.push_message = null;
    target.button_recharge = null;
    target.urgent_notice = null;
    target.main_personal_list = null;
    target.main_list_view = null;
    target.urgent_notice_text = null;
    target.merchant_function_area_1 = null;
    target.merchant_function_area_2 = null;
    target.merchant_function_area_3 = null;
    target.merchant_function_area_4 = null;
    target.merchant_function_area_5 = null;
  }
}
