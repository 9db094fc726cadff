/*
 * Binds the cancellation screen's title text and customer-service icon to the activity's fields
 * and clears them. inject must follow setting the layout, since both ids are required views.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CancellationOfOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CancellationOfOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
  }

  /**
   * Nulls both references; the activity must not use these fields again until another inject.
   */
  public static void reset(CancellationOfOrderActivity target) {
    target.main_title_page_name = null;
    target.app_customer_service = null;
  }
}
