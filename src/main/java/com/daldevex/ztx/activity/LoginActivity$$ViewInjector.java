/*
 * Binds LoginActivity's five form views by id: the account and password inputs, the sign-in
 * button, the register text and the forgot-password row, which is cast to RelativeLayout. Every
 * lookup is required, so a layout lacking any of these ids makes inject fail. reset nulls the same
 * five fields so the activity no longer holds the views.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_input, "field 'accountInput'");
    target.accountInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.password_input, "field 'passwordInput'");
    target.passwordInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.click_sign, "field 'clickSign'");
    target.clickSign = (Button) view;
    view = finder.findRequiredView(source, R.id.app_register_acti, "field 'app_register_acti'");
    target.app_register_acti = (TextView) view;
    view = finder.findRequiredView(source, R.id.button_forget_password, "field 'button_forget_password'");
    target.button_forget_password = (RelativeLayout) view;
  }

  public static void reset(LoginActivity target) {
    target.accountInput = null;
    target.passwordInput = null;
    target.clickSign = null;
    target.app_register_acti = null;
    target.button_forget_password = null;
  }
}
