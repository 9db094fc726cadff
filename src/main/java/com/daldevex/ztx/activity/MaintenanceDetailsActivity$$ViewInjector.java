/*
 * Binds MaintenanceDetailsActivity's ten views to its fields and clears them again. inject looks
 * up each id in source through the finder, which fails with the quoted description when a view is
 * missing, and casts each view to TextView or ImageView. reset nulls the same ten fields.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaintenanceDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.MaintenanceDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_maintenance_details_text_1, "field 'view_maintenance_details_text_1'");
    target.view_maintenance_details_text_1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_maintenance_details_text_2, "field 'view_maintenance_details_text_2'");
    target.view_maintenance_details_text_2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_maintenance_details_text_3, "field 'view_maintenance_details_text_3'");
    target.view_maintenance_details_text_3 = (TextView) view;
    // The field view_maintenance_details_text_4 takes the view with id
    // name_of_maintenance_company_text_4, not an id of the view_maintenance_details form. Renaming
    // either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.name_of_maintenance_company_text_4, "field 'view_maintenance_details_text_4'");
    target.view_maintenance_details_text_4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_maintenance_details_text_5, "field 'view_maintenance_details_text_5'");
    target.view_maintenance_details_text_5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_maintenance_details_text_6, "field 'view_maintenance_details_text_6'");
    target.view_maintenance_details_text_6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_maintenance_details_text_7, "field 'view_maintenance_details_text_7'");
    target.view_maintenance_details_text_7 = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_maintenance_details_text_8, "field 'view_maintenance_details_text_8'");
    target.view_maintenance_details_text_8 = (TextView) view;
    // The customer-service icon and page title must be bound here first, because the activity's
    // initView makes both visible and sets the title text.
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
  }

  /**
   * Clears every field that inject filled; any view added to inject needs its null assignment here
   * too.
   */
  public static void reset(com.daldevex.ztx.activity.MaintenanceDetailsActivity target) {
    target.view_maintenance_details_text_1 = null;
    target.view_maintenance_details_text_2 = null;
    target.view_maintenance_details_text_3 = null;
    target.view_maintenance_details_text_4 = null;
    target.view_maintenance_details_text_5 = null;
    target.view_maintenance_details_text_6 = null;
    target.view_maintenance_details_text_7 = null;
    target.view_maintenance_details_text_8 = null;
    target.app_customer_service = null;
    target.main_title_page_name = null;
  }
}
