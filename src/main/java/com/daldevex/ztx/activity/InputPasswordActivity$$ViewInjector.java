/*
 * Binds InputPasswordActivity's six view fields by resource id through the ButterKnife finder,
 * casting each view to its field type. These are the title views, the submit button and the two
 * password EditTexts. reset sets the same six fields back to null.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InputPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.InputPasswordActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the inflated layout lacks the id, so
    // injection stops at the first missing view.
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.registration_password_input_submission, "field 'registration_password_input_submission'");
    target.registration_password_input_submission = (Button) view;
    // ed_1 and ed_2 are the two password entries that InputPasswordActivity compares before it
    // submits.
    view = finder.findRequiredView(source, R.id.registration_password_input_submission_ed_1, "field 'registration_password_input_submission_ed_1'");
    target.registration_password_input_submission_ed_1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.registration_password_input_submission_ed_2, "field 'registration_password_input_submission_ed_2'");
    target.registration_password_input_submission_ed_2 = (EditText) view;
  }

  public static void reset(com.daldevex.ztx.activity.InputPasswordActivity target) {
    // Nulling every field leaves the activity holding no view references until inject runs again.
    target.app_customer_service = null;
    target.multifunctional_title = null;
    target.main_title_page_name = null;
    target.registration_password_input_submission = null;
    target.registration_password_input_submission_ed_1 = null;
    target.registration_password_input_submission_ed_2 = null;
  }
}
