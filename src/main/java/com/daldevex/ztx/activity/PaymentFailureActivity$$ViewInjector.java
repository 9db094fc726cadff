/*
 * Binds the back icon, the title and the retry button of PaymentFailureActivity by id and releases
 * them again. inject finds each required view in source and casts it into the target field. reset
 * nulls the same three fields.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PaymentFailureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.PaymentFailureActivity target, Object source) {
    View view;
    // The description string is used in the error the finder raises if the id is absent.
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.go_button_payment_failure, "field 'go_button_payment_failure'");
    target.go_button_payment_failure = (Button) view;
  }

  public static void reset(com.daldevex.ztx.activity.PaymentFailureActivity target) {
    target.app_text_key = null;
    target.multifunctional_title = null;
    target.go_button_payment_failure = null;
  }
}
