/*
 * Binds the password input, the customer-service icon and the title of PaymentPaswordSettiActivity
 * by id, and resets them. inject casts the input view to PayPwdEditText from the util package.
 * reset nulls all three fields.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.util.PayPwdEditText;

public class PaymentPaswordSettiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.PaymentPaswordSettiActivity target, Object source) {
    View view;
    // The field name string appears in the error the finder raises when the id is missing.
    view = finder.findRequiredView(source, R.id.payment_password_box_1, "field 'payment_password_box_1'");
    target.payment_password_box_1 = (PayPwdEditText) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
  }

  public static void reset(com.daldevex.ztx.activity.PaymentPaswordSettiActivity target) {
    target.payment_password_box_1 = null;
    target.app_customer_service = null;
    target.main_title_page_name = null;
  }
}
