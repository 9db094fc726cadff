/*
 * Copies the two list views of the fragment's layout into its fields through the ButterKnife
 * finder, and sets both fields back to null on reset.
 */
package com.daldevex.ztx.repairorderpage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.fragment.SwipeRefreshView;

/**
 * View injector for com.daldevex.ztx.repairorderpage.FragmentPopularity
 */
public class FragmentPopularity$$ViewInjector {

  /**
   * findRequiredView stops injection with an error when an id is missing from source, and its
   * message names the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.repairorderpage.FragmentPopularity target, Object source) {
    View view;

    // views
    view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
    target.main_personal_list = (SwipeRefreshView) view;

    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
  }

  public static void reset(com.daldevex.ztx.repairorderpage.FragmentPopularity target) {

    // views
    target.main_personal_list = null;
    target.main_list_view = null;
  }
}
