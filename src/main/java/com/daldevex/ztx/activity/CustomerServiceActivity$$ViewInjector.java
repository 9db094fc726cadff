/*
 * Binds the eight view fields of CustomerServiceActivity to views looked up by id, and clears them
 * again. inject fetches each required view through the ButterKnife finder and casts it to its
 * field's type. reset sets the same eight fields back to null. The activity calls
 * ButterKnife.inject(this) after setContentView, and that call relies on this binding.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.R;

public class CustomerServiceActivity$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from the layout raises an error naming the field
   * given in the message string.
   */
  public static void inject(ButterKnife.Finder finder, final CustomerServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'appTextKey'");
    target.appTextKey = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'mainTitlePageName'");
    target.mainTitlePageName = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'appTitleRightName'");
    target.appTitleRightName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_feed_pack, "field 'tvFeedPack'");
    target.tvFeedPack = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_select_feedback, "field 'ivSelectFeedback'");
    target.ivSelectFeedback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
    target.etFeedbackContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_feedback_ensure, "field 'btnFeedbackEnsure'");
    target.btnFeedbackEnsure = (Button) view;
    // The select_bank_card id fills the row the activity uses to open the company picker.
    view = finder.findRequiredView(source, R.id.select_bank_card, "field 'selectBankCard'");
    target.selectBankCard = (RelativeLayout) view;
  }

  public static void reset(CustomerServiceActivity target) {
    target.appTextKey = null;
    target.mainTitlePageName = null;
    target.appTitleRightName = null;
    target.tvFeedPack = null;
    target.ivSelectFeedback = null;
    target.etFeedbackContent = null;
    target.btnFeedbackEnsure = null;
    target.selectBankCard = null;
  }
}
