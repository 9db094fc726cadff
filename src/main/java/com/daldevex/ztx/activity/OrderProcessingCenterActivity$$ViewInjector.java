/*
 * Binds and clears the two title-bar views of OrderProcessingCenterActivity. inject looks up each
 * id through the finder and casts it, failing with the quoted field name if the id is missing.
 * reset nulls both fields.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OrderProcessingCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.OrderProcessingCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
  }

  public static void reset(com.daldevex.ztx.activity.OrderProcessingCenterActivity target) {
    target.app_customer_service = null;
    target.main_title_page_name = null;
  }
}
