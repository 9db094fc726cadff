/*
 * Binds eight views of the registration screen into RegisterActivity's fields and releases them
 * again. inject finds each required view by id through the Finder and casts it to the field's
 * declared type. reset nulls all eight; RegisterActivity reaches it through ButterKnife.reset in
 * onDestroy.
 */
package com.daldevex.ztx.activity;

import android.view.View;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_agreement_sc, "field 'user_agreement_sc'");
    target.user_agreement_sc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.register_edit_text, "field 'registerEditText'");
    // This EditText holds the phone number, and the one bound below holds the verification code.
    // Both are read by RegisterActivity's network calls.
    target.registerEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.register_button, "field 'registerButton'");
    target.registerButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.app_get_verification, "field 'app_get_verification'");
    target.app_get_verification = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.verification_code, "field 'verification_code'");
    target.verification_code = (android.widget.EditText) view;
  }

  /**
   * Once these fields are null, RegisterActivity's verification callback reads the null
   * registerEditText as a sign that the screen is gone.
   */
  public static void reset(com.daldevex.ztx.activity.RegisterActivity target) {
    target.user_agreement_sc = null;
    target.registerEditText = null;
    target.registerButton = null;
    target.app_customer_service = null;
    target.multifunctional_title = null;
    target.main_title_page_name = null;
    target.app_get_verification = null;
    target.verification_code = null;
  }
}
