/*
 * Binds each annotated view field of the order details activity to its view in the inflated
 * layout, and later releases those fields. inject looks up every id through the finder in the
 * source, casts the view to the field's declared type and stores it on the target. reset sets the
 * same fields back to null. inject must run after the layout has been set, because every lookup is
 * a required one and a missing view makes it fail.
 */
package com.daldevex.ztx.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MercOrdDetaInfaceActivity$$ViewInjector {
  /**
   * ButterKnife.inject(this) in the activity reaches this method with the activity as both target
   * and source. Each lookup passes a label naming the field, so a missing id is reported against
   * that field. The cast after each lookup throws ClassCastException if the layout holds a
   * different view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.MercOrdDetaInfaceActivity target, Object source) {
    View view;
    // The layout element for this id must be the app's custom list class or a subclass of it, or
    // the cast on the next line fails.
    view = finder.findRequiredView(source, R.id.activity_merc_ord_deta_inface_list_view_1, "field 'activity_merc_ord_deta_inface_list_view_1'");
    target.activity_merc_ord_deta_inface_list_view_1 = (com.daldevex.ztx.wiget.MerchantOrderDetailsListCustom) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    target.btnCancelOrder = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.tv_pay_favorable, "field 'tvPayFavorable'");
    target.tvPayFavorable = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_orderId, "field 'tvPayOrderId'");
    target.tvPayOrderId = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_time2, "field 'tvCreateTime2'");
    target.tvCreateTime2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'tvFinishTime'");
    target.tvFinishTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text_electronic_coupon_minus_1, "field 'textElectronicCouponMinus1'");
    target.textElectronicCouponMinus1 = (android.widget.TextView) view;
    // The coupon row is bound as its RelativeLayout container, unlike the TextView bound just
    // before it.
    view = finder.findRequiredView(source, R.id.text_electronic_coupon_minus_reat_1, "field 'textElectronicCouponMinusReat1'");
    target.textElectronicCouponMinusReat1 = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'appTextKey'");
    target.appTextKey = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctionalTitle'");
    target.multifunctionalTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'appTitleRightName'");
    target.appTitleRightName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_image, "field 'appTitleRightImage'");
    target.appTitleRightImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_buliding, "field 'tvBuliding'");
    target.tvBuliding = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (android.widget.TextView) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity no longer holds
   * references to the views. Any later use of those fields throws NullPointerException.
   */
  public static void reset(com.daldevex.ztx.activity.MercOrdDetaInfaceActivity target) {
    target.activity_merc_ord_deta_inface_list_view_1 = null;
    target.app_customer_service = null;
    target.main_title_page_name = null;
    target.btnCancelOrder = null;
    target.btnFinish = null;
    target.tvPayFavorable = null;
    target.tvPayMoney = null;
    target.tvPayOrderId = null;
    target.tvCreateTime2 = null;
    target.tvFinishTime = null;
    target.tvOrderStatus = null;
    target.textElectronicCouponMinus1 = null;
    target.textElectronicCouponMinusReat1 = null;
    target.appTextKey = null;
    target.multifunctionalTitle = null;
    target.appTitleRightName = null;
    target.appTitleRightImage = null;
    target.tvBuliding = null;
    target.tvPhone = null;
    target.tvAddress = null;
  }
}
