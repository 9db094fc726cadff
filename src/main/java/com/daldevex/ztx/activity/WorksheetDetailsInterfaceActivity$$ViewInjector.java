/*
 * Binds the views of the worksheet details layout into the activity's fields and clears them
 * again. inject looks up each of sixteen view ids in the given source through the Finder and casts
 * the result to the widget type of the matching field; reset sets those same sixteen fields back
 * to null. The two methods must cover the same field set, so a view added to one has to be added
 * to the other. inject can only succeed once the layout holding these ids is in place, because
 * findRequiredView throws when an id cannot be found.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class WorksheetDetailsInterfaceActivity$$ViewInjector {
  /**
   * Each lookup is followed by a cast to the field's declared type, so a layout element with a
   * matching id but a different widget class fails here with a ClassCastException rather than
   * later at first use.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.WorksheetDetailsInterfaceActivity target, Object source) {
    View view;
    // The description string names the target field and is only used in the exception message when
    // the id is missing, which makes the failing binding easy to identify.
    view = finder.findRequiredView(source, R.id.worksheet_details_interface_activity, "field 'worksheet_details_interface_activity'");
    target.worksheet_details_interface_activity = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.scoring_evaluation_icon_1, "field 'scoring_evaluation_icon_1'");
    target.scoring_evaluation_icon_1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.scoring_evaluation_icon_2, "field 'scoring_evaluation_icon_2'");
    target.scoring_evaluation_icon_2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.scoring_evaluation_icon_3, "field 'scoring_evaluation_icon_3'");
    target.scoring_evaluation_icon_3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.scoring_evaluation_icon_4, "field 'scoring_evaluation_icon_4'");
    target.scoring_evaluation_icon_4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.scoring_evaluation_icon_5, "field 'scoring_evaluation_icon_5'");
    target.scoring_evaluation_icon_5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_repairType1, "field 'tvRepairType1'");
    target.tvRepairType1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairType2, "field 'tvRepairType2'");
    target.tvRepairType2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_time, "field 'tvRepairTime'");
    target.tvRepairTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_finish_time, "field 'tvRepairFinishTime'");
    target.tvRepairFinishTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reportremark, "field 'tvReportremark'");
    target.tvReportremark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_status, "field 'tvRepairStatus'");
    target.tvRepairStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_name, "field 'tvRepairName'");
    target.tvRepairName = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'appTitleRightName'");
    target.appTitleRightName = (TextView) view;
  }

  /**
   * Drops the activity's references to every bound view so they can be released; after this call
   * any field access on the target, such as a late network callback touching a TextView, would hit
   * null.
   */
  public static void reset(com.daldevex.ztx.activity.WorksheetDetailsInterfaceActivity target) {
    target.worksheet_details_interface_activity = null;
    target.scoring_evaluation_icon_1 = null;
    target.scoring_evaluation_icon_2 = null;
    target.scoring_evaluation_icon_3 = null;
    target.scoring_evaluation_icon_4 = null;
    target.scoring_evaluation_icon_5 = null;
    target.main_title_page_name = null;
    target.app_customer_service = null;
    target.tvRepairType1 = null;
    target.tvRepairType2 = null;
    target.tvRepairTime = null;
    target.tvRepairFinishTime = null;
    target.tvReportremark = null;
    target.tvRepairStatus = null;
    target.tvRepairName = null;
    target.appTitleRightName = null;
  }
}
