/*
 * Copies the five views of the new-password screen into the target activity's fields by resource
 * id, and reset sets those same fields back to null.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangePasswordNewPassActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.ChangePasswordNewPassActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in the source, naming the quoted field, so
    // after inject every field is non-null; each cast fails if the view in the layout is of
    // another type.
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'app_title_right_name'");
    target.app_title_right_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw'");
    target.etNewPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.wt_new_psw_again, "field 'wtNewPswAgain'");
    target.wtNewPswAgain = (EditText) view;
  }

  public static void reset(com.daldevex.ztx.activity.ChangePasswordNewPassActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.app_title_right_name = null;
    target.etNewPsw = null;
    target.wtNewPswAgain = null;
  }
}
