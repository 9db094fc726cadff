/*
 * Binds the parking screen's eight widgets onto ParkingActivity's package-visible fields, then
 * clears them. inject finds each id in source through the finder and casts the view to the field's
 * declared type. reset nulls the same eight fields. Several field names differ from their ids,
 * such as tvLinting for tv_linting, so the quoted description names the field rather than the id.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ParkingActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the quoted field description, and a view of
   * another class fails at its cast. The layout and these casts must therefore agree.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.ParkingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_parking_renew, "field 'button_parking_renew'");
    target.button_parking_renew = (Button) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_linting, "field 'tvLinting'");
    target.tvLinting = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_change_carnumber, "field 'layoutChangeCarnumber'");
    target.layoutChangeCarnumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_renew, "field 'layoutRenew'");
    target.layoutRenew = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
    target.tvCarNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
  }

  public static void reset(com.daldevex.ztx.activity.ParkingActivity target) {
    target.button_parking_renew = null;
    target.multifunctional_title = null;
    target.app_text_key = null;
    target.tvLinting = null;
    target.layoutChangeCarnumber = null;
    target.layoutRenew = null;
    target.tvCarNumber = null;
    target.tvEndTime = null;
  }
}
