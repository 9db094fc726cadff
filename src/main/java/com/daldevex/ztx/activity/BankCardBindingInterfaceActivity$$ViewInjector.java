/*
 * Binds the bank-card screen's title-bar views to the activity's fields and clears them again.
 * inject finds each id as a required view and casts it into the target, and reset nulls the same
 * three fields, so inject must run after the layout is set.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BankCardBindingInterfaceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BankCardBindingInterfaceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'app_title_right_name'");
    // The right-hand title text must be a TextView in the layout, or this cast throws.
    target.app_title_right_name = (TextView) view;
  }

  public static void reset(BankCardBindingInterfaceActivity target) {
    target.app_customer_service = null;
    target.main_title_page_name = null;
    target.app_title_right_name = null;
  }
}
