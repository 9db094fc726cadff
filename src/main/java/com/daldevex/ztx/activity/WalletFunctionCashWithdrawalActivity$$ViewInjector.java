/*
 * Binds the seven views of WalletFunctionCashWithdrawalActivity to its fields by id: the back
 * icon, the title, the bank-card row, its two text views, an edit text and the withdraw button.
 * reset clears those same seven fields to null. inject has to run after the layout is set, because
 * every lookup is required and fails with the quoted field name when its id is missing.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WalletFunctionCashWithdrawalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WalletFunctionCashWithdrawalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    // Each bank_card_select_name_* id maps to a field of the same name. Renaming a layout id means
    // matching it in the activity field, in the quoted description and in this cast.
    view = finder.findRequiredView(source, R.id.bank_card_select_name_relative_1, "field 'bank_card_select_name_relative_1'");
    target.bank_card_select_name_relative_1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bank_card_select_name_textview_1, "field 'bank_card_select_name_textview_1'");
    target.bank_card_select_name_textview_1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_card_select_name_textview_2, "field 'bank_card_select_name_textview_2'");
    target.bank_card_select_name_textview_2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_card_select_name_edittext_1, "field 'bank_card_select_name_edittext_1'");
    target.bank_card_select_name_edittext_1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.bank_card_select_name_button_1, "field 'bank_card_select_name_button_1'");
    target.bank_card_select_name_button_1 = (Button) view;
  }

  /**
   * Nulling releases the view references held by the activity.
   */
  public static void reset(WalletFunctionCashWithdrawalActivity target) {
    target.app_customer_service = null;
    target.main_title_page_name = null;
    target.bank_card_select_name_relative_1 = null;
    target.bank_card_select_name_textview_1 = null;
    target.bank_card_select_name_textview_2 = null;
    target.bank_card_select_name_edittext_1 = null;
    target.bank_card_select_name_button_1 = null;
  }
}
