/*
 * Binds the three header views of ListOfMaintenanceWorksheetsActivity by id, and reset nulls them
 * again. The view with id coordinator_layout is cast to RelativeLayout and stored in
 * background_of_header_layout, so that layout element must be a RelativeLayout or inject throws
 * ClassCastException.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ListOfMaintenanceWorksheetsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListOfMaintenanceWorksheetsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'background_of_header_layout'");
    target.background_of_header_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (TextView) view;
  }

  public static void reset(ListOfMaintenanceWorksheetsActivity target) {
    target.background_of_header_layout = null;
    target.app_customer_service = null;
    target.multifunctional_title = null;
  }
}
