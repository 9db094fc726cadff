/*
 * Binds the six views of ParkingRenewActivity by resource id and clears them again. inject looks
 * up each id in source through the ButterKnife finder and casts the view into the matching field
 * of target. reset sets the same fields back to null so the activity no longer holds the views.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ParkingRenewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.ParkingRenewActivity target, Object source) {
    View view;
    // The third argument names the field in the error the finder raises when the id is absent from
    // the layout, so inject fails at the first missing view.
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'appTextKey'");
    target.appTextKey = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'mainTitlePageName'");
    target.mainTitlePageName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime'");
    target.tvLiveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_month, "field 'etMonth'");
    target.etMonth = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_parking_money, "field 'tvParkingMoney'");
    target.tvParkingMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.picker_yes, "field 'pickerYes'");
    target.pickerYes = (Button) view;
  }

  public static void reset(com.daldevex.ztx.activity.ParkingRenewActivity target) {
    target.appTextKey = null;
    target.mainTitlePageName = null;
    target.tvLiveTime = null;
    target.etMonth = null;
    target.tvParkingMoney = null;
    target.pickerYes = null;
  }
}
