/*
 * Binds the fifteen views of the order-detail screen into the target activity by resource id, and
 * reset nulls the same fields in the same order. Each lookup goes through findRequiredView, so a
 * view missing from the source makes inject throw with the quoted field description instead of
 * leaving a field null.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.wiget.MerchantOrderDetailsListCustom;

public class ComOddNumTimeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.ComOddNumTimeActivity target, Object source) {
    View view;
    // The order-lines list is cast to the app's MerchantOrderDetailsListCustom, so the layout must
    // use that view class under this id.
    view = finder.findRequiredView(source, R.id.activity_merc_ord_deta_inface_list_view_one_more_note, "field 'activity_merc_ord_deta_inface_list_view_one_more_note'");
    target.activity_merc_ord_deta_inface_list_view_one_more_note = (MerchantOrderDetailsListCustom) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_ticket, "field 'tvPayTicket'");
    target.tvPayTicket = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_total, "field 'tvPayTotal'");
    target.tvPayTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_favorable, "field 'tvPayFavorable'");
    target.tvPayFavorable = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_orderId, "field 'tvPayOrderId'");
    target.tvPayOrderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_time1, "field 'tvCreateTime1'");
    target.tvCreateTime1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_time2, "field 'tvCreateTime2'");
    target.tvCreateTime2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'tvFinishTime'");
    target.tvFinishTime = (TextView) view;
    // The id and the field both keep the spelling finidh; the layout id and the activity field
    // must match it exactly.
    view = finder.findRequiredView(source, R.id.tv_finidh_time2, "field 'tvFinidhTime2'");
    target.tvFinidhTime2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_again, "field 'tvOrderAgain'");
    target.tvOrderAgain = (TextView) view;
    // The container is bound separately from tvOrderAgain because the activity attaches its
    // reorder listener here but its cancel listener to the text view.
    view = finder.findRequiredView(source, R.id.lv_order_again, "field 'lvOrderAgain'");
    target.lvOrderAgain = (LinearLayout) view;
  }

  /**
   * Call only once the views are no longer needed; after this every one of these fields reads as
   * null.
   */
  public static void reset(com.daldevex.ztx.activity.ComOddNumTimeActivity target) {
    target.activity_merc_ord_deta_inface_list_view_one_more_note = null;
    target.app_customer_service = null;
    target.main_title_page_name = null;
    target.tvCompanyName = null;
    target.tvPayTicket = null;
    target.tvPayTotal = null;
    target.tvPayFavorable = null;
    target.tvPayMoney = null;
    target.tvPayOrderId = null;
    target.tvCreateTime1 = null;
    target.tvCreateTime2 = null;
    target.tvFinishTime = null;
    target.tvFinidhTime2 = null;
    target.tvOrderAgain = null;
    target.lvOrderAgain = null;
  }
}
