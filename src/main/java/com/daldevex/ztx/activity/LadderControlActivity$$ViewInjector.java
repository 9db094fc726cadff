/*
 * Binds LadderControlActivity's three view fields to the views found by id in the given source,
 * and reset nulls the same three fields. inject must run after the layout is set, because each
 * lookup is required and fails when its id is absent.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LadderControlActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LadderControlActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_Qrcode, "field 'ivQrcode'");
    target.ivQrcode = (ImageView) view;
  }

  public static void reset(LadderControlActivity target) {
    target.app_text_key = null;
    target.multifunctional_title = null;
    target.ivQrcode = null;
  }
}
