/*
 * Binds the audit-assignment screen's views to the activity's fields and unbinds them again.
 * inject looks up each view by its resource id in source through the finder, casts it to the
 * field's declared type and stores it on the target. It sets twelve fields, covering every field
 * that reset later clears. findRequiredView fails with the given description when an id is absent,
 * and a view of a different class makes the cast throw. inject must therefore run after the layout
 * is set, and reset only nulls references without touching the views.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.wiget.PopuTextView;

public class AuditWorkOrderAssigActivity$$ViewInjector {
  /**
   * The source is usually the activity itself, so the ids resolve against whatever layout it has
   * already set as content.
   */
  public static void inject(ButterKnife.Finder finder, final AuditWorkOrderAssigActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'");
    // The date-picking field is a custom PopuTextView, so the layout element with this id must be
    // that class or a subclass for the cast to succeed.
    target.tv_live_time = (PopuTextView) view;
    view = finder.findRequiredView(source, R.id.select_maintenance_personnel_linearlayout_1, "field 'select_maintenance_personnel_linearlayout_1'");
    target.select_maintenance_personnel_linearlayout_1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.select_maintenance_personnel_linearlayout_text_1, "field 'select_maintenance_personnel_linearlayout_text_1'");
    target.select_maintenance_personnel_linearlayout_text_1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_of_maintenance_company_text_1, "field 'name_of_maintenance_company_text_1'");
    target.name_of_maintenance_company_text_1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_of_maintenance_company_text_2, "field 'name_of_maintenance_company_text_2'");
    target.name_of_maintenance_company_text_2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_of_maintenance_company_text_3, "field 'name_of_maintenance_company_text_3'");
    target.name_of_maintenance_company_text_3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_of_maintenance_company_text_4, "field 'name_of_maintenance_company_text_4'");
    target.name_of_maintenance_company_text_4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.is_the_status_display_on_site, "field 'is_the_status_display_on_site'");
    // The on-site checkbox, the memo EditText and the submit Button are cast to their exact widget
    // types, so changing a widget's class in the layout requires matching the field type here.
    target.is_the_status_display_on_site = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.property_memo_name_edittext_1, "field 'property_memo_name_edittext_1'");
    target.property_memo_name_edittext_1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.property_memo_name_button_1, "field 'property_memo_name_button_1'");
    target.property_memo_name_button_1 = (Button) view;
  }

  /**
   * Clearing the fields drops the activity's references to its views; any later access through
   * these fields before another inject throws a NullPointerException.
   */
  public static void reset(AuditWorkOrderAssigActivity target) {
    target.app_customer_service = null;
    target.main_title_page_name = null;
    target.tv_live_time = null;
    target.select_maintenance_personnel_linearlayout_1 = null;
    target.select_maintenance_personnel_linearlayout_text_1 = null;
    target.name_of_maintenance_company_text_1 = null;
    target.name_of_maintenance_company_text_2 = null;
    target.name_of_maintenance_company_text_3 = null;
    target.name_of_maintenance_company_text_4 = null;
    target.is_the_status_display_on_site = null;
    target.property_memo_name_edittext_1 = null;
    target.property_memo_name_button_1 = null;
  }
}
