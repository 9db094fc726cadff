/*
 * Binds the repair-submission screen's views to their fields: inject looks up each id in the given
 * source, casts the view and stores it in the matching field of the activity, and reset sets the
 * same nine fields back to null. inject must run after the layout is set, because every lookup is
 * required and a missing id stops the binding.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.R;

public class SubmissionOfRepairDocActivity$$ViewInjector {
  /**
   * Every lookup passes a quoted field description so a missing id can be reported against that
   * field. A view whose type does not match its field fails with ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.SubmissionOfRepairDocActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submission_of_repair_doc, "field 'submission_of_repair_doc'");
    target.submission_of_repair_doc = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'app_title_right_name'");
    target.app_title_right_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_reportremark, "field 'etReportremark'");
    target.etReportremark = (EditText) view;
    view = finder.findRequiredView(source, R.id.building_selector_1, "field 'buildingSelector1'");
    target.buildingSelector1 = (Spinner) view;
    view = finder.findRequiredView(source, R.id.building_selector_2, "field 'buildingSelector2'");
    target.buildingSelector2 = (Spinner) view;
  }

  /**
   * Clears exactly the fields inject set, so the activity holds no views after release.
   */
  public static void reset(com.daldevex.ztx.activity.SubmissionOfRepairDocActivity target) {
    target.submission_of_repair_doc = null;
    target.app_customer_service = null;
    target.main_title_page_name = null;
    target.app_title_right_name = null;
    target.tvCompany = null;
    target.etAddress = null;
    target.etReportremark = null;
    target.buildingSelector1 = null;
    target.buildingSelector2 = null;
  }
}
