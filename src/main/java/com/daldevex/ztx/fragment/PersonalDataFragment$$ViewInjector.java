/*
 * Binds each widget field of PersonalDataFragment to the view with the matching id found under a
 * source, and clears those fields again. inject looks up each id through the ButterKnife Finder's
 * required lookup, casts the result to the field's declared widget type and stores it on the
 * target. reset nulls the same sixteen fields. inject must run before any code reads these fields,
 * and after reset they stay null until inject runs again.
 */
package com.daldevex.ztx.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;

public class PersonalDataFragment$$ViewInjector {
  /**
   * Each required lookup fails with the given description when the id is absent under source. Each
   * cast assumes the layout holds that exact widget type, so a mismatched view throws
   * ClassCastException here rather than later in the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.fragment.PersonalDataFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'app_title_right_name'");
    target.app_title_right_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.personal_address_add, "field 'personal_address_add'");
    target.personal_address_add = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.personal_fingerprint_switch, "field 'personal_fingerprint_switch'");
    target.personal_fingerprint_switch = (android.widget.ToggleButton) view;
    view = finder.findRequiredView(source, R.id.personal_information_center, "field 'personal_information_center'");
    target.personal_information_center = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.personal_wallet, "field 'personal_wallet'");
    target.personal_wallet = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.personal_phone, "field 'personal_phone'");
    target.personal_phone = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.personal_vehicle_information, "field 'personal_vehicle_information'");
    target.personal_vehicle_information = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.personal_call_center, "field 'personal_call_center'");
    target.personal_call_center = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.personal_about_us, "field 'personal_about_us'");
    target.personal_about_us = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_btn_exit_btn_bv, "field 'center_btn_exit_btn_bv'");
    target.center_btn_exit_btn_bv = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.round_head_iv, "field 'round_head_iv'");
    target.round_head_iv = (com.daldevex.ztx.fragment.CircleImageView) view;
    // The id round_head_tv fills the field tv_nickname, and the description names the field, so a
    // missing-view error mentions tv_nickname rather than the id.
    view = finder.findRequiredView(source, R.id.round_head_tv, "field 'tv_nickname'");
    target.tv_nickname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tv_car'");
    target.tv_car = (android.widget.TextView) view;
  }

  /**
   * Only the field references are cleared; listeners the fragment attached stay on the views
   * themselves.
   */
  public static void reset(com.daldevex.ztx.fragment.PersonalDataFragment target) {
    target.multifunctional_title = null;
    target.app_title_right_name = null;
    target.personal_address_add = null;
    target.personal_fingerprint_switch = null;
    target.personal_information_center = null;
    target.personal_wallet = null;
    target.personal_phone = null;
    target.personal_vehicle_information = null;
    target.personal_call_center = null;
    target.personal_about_us = null;
    target.center_btn_exit_btn_bv = null;
    target.round_head_iv = null;
    target.tv_nickname = null;
    target.tv_money = null;
    target.tv_phone_number = null;
    target.tv_car = null;
  }
}
