/*
 * Binds eleven views of the personal information screen to fields of PersonalnformationActivity
 * and clears them again. inject looks up each view by its resource id through the ButterKnife
 * Finder and casts it to the field's declared type. reset sets every one of those eleven fields
 * back to null, so any code that reads them after a reset sees null.
 */
package com.daldevex.ztx.activity;

import android.view.View;

import butterknife.ButterKnife;

public class PersonalnformationActivity$$ViewInjector {
  /**
   * The Finder decides where the ids are searched, and source is the object passed to it. Each
   * lookup is required, so the layout must contain every id listed here.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.PersonalnformationActivity target, Object source) {
    View view;
    // The quoted text names the field. ButterKnife uses it in the error it raises when a required
    // view is missing.
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'appCustomerService'");
    target.appCustomerService = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctionalTitle'");
    target.multifunctionalTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'appTitleRightName'");
    target.appTitleRightName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.personal_information_replace_re, "field 'personal_information_replace_re'");
    target.personal_information_replace_re = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.personal_information_replace_re_im, "field 'personal_information_replace_re_im'");
    // The view at this id must really be a CircleImageView. Otherwise the cast fails with a
    // ClassCastException while the activity is being created.
    target.personal_information_replace_re_im = (com.daldevex.ztx.fragment.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.modify_nickname_linear, "field 'modify_nickname_linear'");
    target.modify_nickname_linear = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.modify_nickname_linear_text, "field 'modify_nickname_linear_text'");
    target.modify_nickname_linear_text = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.login_password_authentication_1, "field 'login_password_authentication_1'");
    target.login_password_authentication_1 = (android.widget.LinearLayout) view;
  }

  /**
   * The fields are nulled in the same order inject fills them. Anything added to inject must also
   * be cleared here, or it keeps its view reference.
   */
  public static void reset(com.daldevex.ztx.activity.PersonalnformationActivity target) {
    target.app_text_key = null;
    target.main_title_page_name = null;
    target.appCustomerService = null;
    target.multifunctionalTitle = null;
    target.appTitleRightName = null;
    target.tvCompanyName = null;
    target.personal_information_replace_re = null;
    target.personal_information_replace_re_im = null;
    target.modify_nickname_linear = null;
    target.modify_nickname_linear_text = null;
    target.login_password_authentication_1 = null;
  }
}
