/*
 * Binds the four views of a feedback row into a PropertyListAdapter.ViewHolder and clears them
 * again. inject looks up each view by id in source, casts it to the field's type and assigns it;
 * reset sets the same four fields back to null.
 */
package com.daldevex.ztx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.fragment.CircleImageView;

public class PropertyListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws, naming the given field, when the id is absent from source, so a
   * layout missing any of these ids stops the binding at that id.
   */
  public static void inject(ButterKnife.Finder finder, final PropertyListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_information_replace_re_im, "field 'personalInformationReplaceReIm'");
    target.personalInformationReplaceReIm = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.feedback_user_name, "field 'feedbackUserName'");
    target.feedbackUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_time, "field 'feedbackTime'");
    target.feedbackTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.feed_back_details, "field 'feedBackDetails'");
    target.feedBackDetails = (TextView) view;
  }

  public static void reset(PropertyListAdapter.ViewHolder target) {
    target.personalInformationReplaceReIm = null;
    target.feedbackUserName = null;
    target.feedbackTime = null;
    target.feedBackDetails = null;
  }
}
