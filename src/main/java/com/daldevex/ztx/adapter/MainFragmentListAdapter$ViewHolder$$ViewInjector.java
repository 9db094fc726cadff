/*
 * Copies four views from a feedback row into the fields of MainFragmentListAdapter.ViewHolder when
 * its constructor calls ButterKnife.inject; reset clears those fields again.
 */
package com.daldevex.ztx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.fragment.CircleImageView;

/**
 * ButterKnife 为 ViewHolder 生成的控件注入类
 */
public class MainFragmentListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MainFragmentListAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the row, so
    // the layout must hold all four views.
    view = finder.findRequiredView(source, R.id.personal_information_replace_re_im, "field 'personalInformationReplaceReIm'");
    target.personalInformationReplaceReIm = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.feedback_user_name, "field 'feedbackUserName'");
    target.feedbackUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_time, "field 'feedbackTime'");
    target.feedbackTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.feed_back_details, "field 'feedBackDetails'");
    target.feedBackDetails = (TextView) view;
  }

  /**
   * Nulls every bound field so the holder keeps no references to views after reset.
   */
  public static void reset(MainFragmentListAdapter.ViewHolder target) {
    target.personalInformationReplaceReIm = null;
    target.feedbackUserName = null;
    target.feedbackTime = null;
    target.feedBackDetails = null;
  }
}
