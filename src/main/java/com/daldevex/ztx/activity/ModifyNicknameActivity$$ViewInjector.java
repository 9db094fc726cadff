/*
 * Binds the nickname screen's back icon, title, save label and input box to the fields of
 * ModifyNicknameActivity, and reset sets them back to null. The activity depends on inject having
 * run before it touches any of these four fields.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ModifyNicknameActivity$$ViewInjector {
  /**
   * Each lookup passes the field name as its description, so a view missing from the layout is
   * reported under that field; a view of another type fails at the cast.
   */
  public static void inject(final ButterKnife.Finder finder, final ModifyNicknameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView)view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView)view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'app_title_right_name'");
    target.app_title_right_name = (TextView)view;
    view = finder.findRequiredView(source, R.id.et_new_nickname, "field 'etNewNickname'");
    target.etNewNickname = (EditText)view;
  }

  public static void reset(ModifyNicknameActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.app_title_right_name = null;
    target.etNewNickname = null;
  }
}
