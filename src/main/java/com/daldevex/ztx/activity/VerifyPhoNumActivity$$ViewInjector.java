/*
 * Binds the six views VerifyPhoNumActivity uses to its fields: the back icon, the title, the
 * request-code button, the submit button, the phone label and the code input. reset nulls those
 * same six fields. inject needs the activity's content view set first, since every lookup is
 * required and fails when its id is absent.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class VerifyPhoNumActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerifyPhoNumActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.verify_btn_obtain, "field 'verify_btn_obtain'");
    target.verify_btn_obtain = (Button) view;
    view = finder.findRequiredView(source, R.id.determination_of_mobile_phone_verification_code_interface, "field 'determination_of_mobile_phone_verification_code_interface'");
    target.determination_of_mobile_phone_verification_code_interface = (Button) view;
    // Here the field names differ from the ids (tv_phone_number becomes tvPhoneNumber, et_smsCode
    // becomes etSmsCode), so renaming either side means changing this mapping too.
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_smsCode, "field 'etSmsCode'");
    target.etSmsCode = (EditText) view;
  }

  public static void reset(VerifyPhoNumActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.verify_btn_obtain = null;
    target.determination_of_mobile_phone_verification_code_interface = null;
    target.tvPhoneNumber = null;
    target.etSmsCode = null;
  }
}
