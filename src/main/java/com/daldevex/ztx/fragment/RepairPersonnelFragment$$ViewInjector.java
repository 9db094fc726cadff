/*
 * Binds the views of a RepairPersonnelFragment layout to the fragment's fields and clears those
 * fields again. `inject` must run before the fragment touches any of these fields. `reset` is its
 * counterpart and nulls the same thirteen fields.
 */
package com.daldevex.ztx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;

public class RepairPersonnelFragment$$ViewInjector {
  /**
   * Looks up each view by id in `source` through the ButterKnife finder, then casts and stores it
   * in the matching field. `findRequiredView` fails when an id is absent, and its description
   * string names the field in that error. Each cast assumes the layout declares that id with the
   * matching widget type; a different type fails with a ClassCastException at injection time.
   */
  public static void inject(ButterKnife.Finder finder, final RepairPersonnelFragment target, Object source) {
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
    // The pull-to-refresh container is cast to `SwipeRefreshView`, the type the fragment declares
    // for this field.
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
    view = finder.findRequiredView(source, R.id.urgent_notice_text, "field 'urgent_notice_text'");
    target.urgent_notice_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.maintenance_personnel_check_work_order_1, "field 'maintenance_personnel_check_work_order_1'");
    target.maintenance_personnel_check_work_order_1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.maintenance_personnel_check_work_order_2, "field 'maintenance_personnel_check_work_order_2'");
    target.maintenance_personnel_check_work_order_2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.repair_function_area_1, "field 'repair_function_area_1'");
    target.repair_function_area_1 = (LinearLayout) view;
  }

  /**
   * Nulls every field that `inject` assigned, so the fragment keeps no view references afterwards.
   * Any field added to `inject` needs a matching line here.
   */
  public static void reset(RepairPersonnelFragment target) {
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
    target.maintenance_personnel_check_work_order_1 = null;
    target.maintenance_personnel_check_work_order_2 = null;
    target.repair_function_area_1 = null;
  }
}
