/*
 * Binds each view field of CompanyFragment to the view with the matching id inside the given
 * source, casting it to the field's declared type, and reset sets those same fields back to null.
 * The finder does the lookup, and the quoted description names the field in the error it reports
 * when the id is absent. inject must run after the layout is inflated and before any field is
 * used, and reset after the view is gone, so the fragment keeps no references to views that no
 * longer exist.
 */
package com.daldevex.ztx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;

public class CompanyFragment$$ViewInjector {
  /**
   * Source is whatever the finder searches; CompanyFragment passes its freshly inflated root
   * through ButterKnife.inject(this, view). Each lookup is followed by a cast, so a layout that
   * puts a different widget class under one of these ids fails with a ClassCastException here, at
   * injection time, rather than at first use.
   */
  public static void inject(ButterKnife.Finder finder, final CompanyFragment target, Object source) {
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
    // SwipeRefreshView needs no import because it is referenced from this same package.
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
    view = finder.findRequiredView(source, R.id.urgent_notice_text, "field 'urgent_notice_text'");
    target.urgent_notice_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.enterprise_users_view_employees_submitting_repairs_1, "field 'enterprise_users_view_employees_submitting_repairs_1'");
    target.enterprise_users_view_employees_submitting_repairs_1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.enterprise_users_view_employees_submitting_repairs_2, "field 'enterprise_users_view_employees_submitting_repairs_2'");
    target.enterprise_users_view_employees_submitting_repairs_2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.enterprise_users_view_employees_submitting_repairs_3, "field 'enterprise_users_view_employees_submitting_repairs_3'");
    target.enterprise_users_view_employees_submitting_repairs_3 = (LinearLayout) view;
  }

  /**
   * Clears the same thirteen fields that inject sets, so after this call every injected field is
   * null until inject runs again.
   */
  public static void reset(CompanyFragment target) {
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
    target.enterprise_users_view_employees_submitting_repairs_1 = null;
    target.enterprise_users_view_employees_submitting_repairs_2 = null;
    target.enterprise_users_view_employees_submitting_repairs_3 = null;
  }
}
