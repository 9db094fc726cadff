/*
 * Fills the fragment's swipe-refresh container and list view fields from the inflated layout using
 * the ButterKnife finder; reset drops both references again.
 */
package com.daldevex.ztx.repairorderpage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.fragment.SwipeRefreshView;

/**
 * View injector for com.daldevex.ztx.repairorderpage.FragmentProcessedOreder
 */
public class FragmentProcessedOreder$$ViewInjector {

  /**
   * Each view is looked up by id in source and cast to the field's type; a missing id fails inside
   * findRequiredView.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.repairorderpage.FragmentProcessedOreder target, Object source) {
    View view;

    // views
    view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
    target.main_personal_list = (SwipeRefreshView) view;

    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
  }

  public static void reset(com.daldevex.ztx.repairorderpage.FragmentProcessedOreder target) {

    // views
    target.main_personal_list = null;
    target.main_list_view = null;
  }
}
