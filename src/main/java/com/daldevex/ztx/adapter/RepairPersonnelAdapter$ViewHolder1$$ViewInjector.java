/*
 * Copies four views of a feedback row into a RepairPersonnelAdapter.ViewHolder1 by resource id,
 * casting each to its field's type, and reset sets those same fields back to null. ButterKnife's
 * Finder looks each id up in source, and the quoted field description is what its error names when
 * a required view is absent. So inject must run on a view tree built from the feedback row layout.
 */
package com.daldevex.ztx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.fragment.CircleImageView;

public class RepairPersonnelAdapter$ViewHolder1$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final RepairPersonnelAdapter.ViewHolder1 target, Object source) {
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

	public static void reset(RepairPersonnelAdapter.ViewHolder1 target) {
		target.personalInformationReplaceReIm = null;
		target.feedbackUserName = null;
		target.feedbackTime = null;
		target.feedBackDetails = null;
	}
}
