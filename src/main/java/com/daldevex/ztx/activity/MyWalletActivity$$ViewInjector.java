/*
 * Binds the wallet screen's nine widgets onto MyWalletActivity's package-visible fields, then
 * clears them again. inject resolves each id against source through the finder and casts the view
 * to the field's declared type. reset sets the same nine fields to null. Adding or removing a
 * binding means changing both lists together.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so an id absent from source stops binding with an
   * error that names the quoted field. A view of another class fails at its cast. The target has
   * to set its layout before this runs, as MyWalletActivity does in onCreate.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.MyWalletActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.wallet_function_5, "field 'wallet_function_5'");
    target.wallet_function_5 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wallet_function_4, "field 'wallet_function_4'");
    target.wallet_function_4 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wallet_function_3, "field 'wallet_function_3'");
    target.wallet_function_3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wallet_function_2, "field 'wallet_function_2'");
    target.wallet_function_2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wallet_function_1, "field 'wallet_function_1'");
    target.wallet_function_1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_moneyticket, "field 'tv_moneyticket'");
    target.tv_moneyticket = (TextView) view;
  }

  /**
   * After reset, any use of these fields before a new inject meets null.
   */
  public static void reset(com.daldevex.ztx.activity.MyWalletActivity target) {
    target.app_customer_service = null;
    target.main_title_page_name = null;
    target.wallet_function_5 = null;
    target.wallet_function_4 = null;
    target.wallet_function_3 = null;
    target.wallet_function_2 = null;
    target.wallet_function_1 = null;
    target.tv_money = null;
    target.tv_moneyticket = null;
  }
}
