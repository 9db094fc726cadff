/*
 * Binds the two list views of an inflated layout onto FragmentFeedbackSend's fields and clears
 * them again. ButterKnife.inject, called from the fragment, reaches inject by this class's name,
 * and reset drops both references.
 */
package com.daldevex.ztx.repairorderpage;

import android.view.View;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;

public class FragmentFeedbackSend$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.repairorderpage.FragmentFeedbackSend target, Object source) {
        View view;
        // A missing id fails here with the quoted field text, and a view of another type fails at
        // the cast.
        view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
        target.main_personal_list = (com.daldevex.ztx.fragment.SwipeRefreshView) view;
        view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
        target.main_list_view = (android.widget.ListView) view;
    }

    /**
     * Nulls both fields, so the fragment stops holding the widgets of the view it was bound to.
     */
    public static void reset(com.daldevex.ztx.repairorderpage.FragmentFeedbackSend target) {
        target.main_personal_list = null;
        target.main_list_view = null;
    }
}
