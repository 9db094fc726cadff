/*
 * Binds InputPhoneActivity's back icon, title, confirm button and new-phone EditText by resource
 * id through the ButterKnife finder, casting each view to its field type. reset sets all four
 * fields back to null.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InputPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.InputPhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.replace_phone_number_2, "field 'replace_phone_number_2'");
    target.replace_phone_number_2 = (Button) view;
    // The description uses the field name etNewPhone while the id is et_new_phone, so error
    // messages name the Java field.
    view = finder.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone'");
    target.etNewPhone = (EditText) view;
  }

  public static void reset(com.daldevex.ztx.activity.InputPhoneActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.replace_phone_number_2 = null;
    target.etNewPhone = null;
  }
}
