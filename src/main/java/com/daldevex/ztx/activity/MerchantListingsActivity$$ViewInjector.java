/*
 * Binds the views of MerchantListingsActivity's layout to its fields and clears them again. inject
 * looks up each view by its resource id through the Finder and casts it to the field's widget
 * type. reset sets the same fourteen fields back to null. The two methods cover the same fields,
 * so a field added to one must be added to the other.
 */
package com.daldevex.ztx.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.R;

public class MerchantListingsActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with an error carrying the quoted field
   * description when the id is absent from source. Every one of these views must therefore exist
   * in the inflated layout, and a view of a different class than its field fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.MerchantListingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.left_menu, "field 'leftMenu'");
    target.leftMenu = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.right_menu, "field 'rightMenu'");
    target.rightMenu = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.right_menu_tv, "field 'headerView'");
    target.headerView = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_menu_item, "field 'headerLayout'");
    target.headerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shopping_cart_1, "field 'shoppingCartView'");
    target.shoppingCartView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.shopping_cart_total_tv, "field 'totalPriceTextView'");
    target.totalPriceTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopping_cart_total_num, "field 'totalPriceNumTextView'");
    target.totalPriceNumTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopping_cart_linearlayout_tv, "field 'shopping_cart_linearlayout_tv'");
    target.shopping_cart_linearlayout_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.merchant_pictures_im, "field 'merchant_pictures_im'");
    target.merchant_pictures_im = (ImageView) view;
    view = finder.findRequiredView(source, R.id.merchant_name_text, "field 'merchant_name_text'");
    target.merchant_name_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.business_activities_text, "field 'business_activities_text'");
    target.business_activities_text = (TextView) view;
  }

  /**
   * Drops every reference taken by inject so the activity no longer holds its views. It does no
   * lookups, so it works even if inject never ran.
   */
  public static void reset(com.daldevex.ztx.activity.MerchantListingsActivity target) {
    target.mainLayout = null;
    target.leftMenu = null;
    target.rightMenu = null;
    target.headerView = null;
    target.headerLayout = null;
    target.shoppingCartView = null;
    target.totalPriceTextView = null;
    target.totalPriceNumTextView = null;
    target.app_text_key = null;
    target.multifunctional_title = null;
    target.shopping_cart_linearlayout_tv = null;
    target.merchant_pictures_im = null;
    target.merchant_name_text = null;
    target.business_activities_text = null;
  }
}
