/*
 * Binds the bank-card-information screen's views to the activity's fields and clears them. Each id
 * is a required view cast into the target, and reset nulls all three fields, so inject must follow
 * setting the layout.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BankCardInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BankCardInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    // app_text_key must be an ImageView in the layout, or this cast throws.
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_exit_btn_bv_bank_add, "field 'btn_exit_btn_bv_bank_add'");
    target.btn_exit_btn_bv_bank_add = (Button) view;
  }

  public static void reset(BankCardInfoActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.btn_exit_btn_bv_bank_add = null;
  }
}
