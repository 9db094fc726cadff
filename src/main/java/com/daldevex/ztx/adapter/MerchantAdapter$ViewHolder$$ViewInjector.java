/*
 * Binds the four views of a feedback row onto a MerchantAdapter.ViewHolder. inject looks up each
 * view by id in the source and casts it to the field's type, and reset clears the same four
 * fields. The ViewHolder constructor runs inject through ButterKnife.inject, so the fields are set
 * before any code reads them.
 */
package com.daldevex.ztx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.fragment.CircleImageView;

public class MerchantAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.adapter.MerchantAdapter.ViewHolder target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted field description when no view has that id, so a
        // missing id shows up at injection instead of as a later null.
        view = finder.findRequiredView(source, R.id.personal_information_replace_re_im, "field 'personalInformationReplaceReIm'");
        target.personalInformationReplaceReIm = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.feedback_user_name, "field 'feedbackUserName'");
        target.feedbackUserName = (TextView) view;
        view = finder.findRequiredView(source, R.id.feedback_time, "field 'feedbackTime'");
        target.feedbackTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.feed_back_details, "field 'feedBackDetails'");
        target.feedBackDetails = (TextView) view;
    }

    public static void reset(com.daldevex.ztx.adapter.MerchantAdapter.ViewHolder target)
    {
        target.personalInformationReplaceReIm = null;
        target.feedbackUserName = null;
        target.feedbackTime = null;
        target.feedBackDetails = null;
    }
}
