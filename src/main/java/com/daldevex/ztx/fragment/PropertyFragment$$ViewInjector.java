/*
 * Binds the fragment's view fields to the views of an inflated layout, and later clears them.
 * inject looks up each id through the given finder and casts the result into the matching field.
 * reset sets the same fields back to null, so the fragment holds no views once its view is gone.
 * inject must run on a layout that holds every listed id before any of these fields is read.
 */
package com.daldevex.ztx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;

public class PropertyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PropertyFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // lacking any of these ids stops inject at that id. This one lookup fills two fields, so both
    // names refer to the same LinearLayout.
    view = finder.findRequiredView(source, R.id.property_view_sheet_assignment_3, "field 'propertyViewSheetAssignment3' and field 'property_view_sheet_assignment_3'");
    target.propertyViewSheetAssignment3 = (LinearLayout) view;
    target.property_view_sheet_assignment_3 = (LinearLayout) view;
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
    // Each cast must match the view's real class in the layout; any other class there throws
    // ClassCastException during inject.
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
    view = finder.findRequiredView(source, R.id.urgent_notice_text, "field 'urgent_notice_text'");
    target.urgent_notice_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.property_view_sheet_assignment_2, "field 'property_view_sheet_assignment_2'");
    target.property_view_sheet_assignment_2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.property_view_sheet_assignment_4, "field 'property_view_sheet_assignment_4'");
    target.property_view_sheet_assignment_4 = (LinearLayout) view;
  }

  public static void reset(PropertyFragment target) {
    // Every field that inject assigns is nulled here, including both names for the shared view.
    target.propertyViewSheetAssignment3 = null;
    target.property_view_sheet_assignment_3 = null;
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
    target.property_view_sheet_assignment_2 = null;
    target.property_view_sheet_assignment_4 = null;
  }
}
