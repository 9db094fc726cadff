/*
 * Binds a FragmentLowPrice to its layout. inject finds the pull-to-refresh wrapper and the list
 * view by id in source and stores them in the target's fields, and reset sets both fields back to
 * null.
 */
package com.daldevex.ztx.repairorderpage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.fragment.SwipeRefreshView;

public class FragmentLowPrice$$ViewInjector {
  /**
   * The casts assume the layout gives these ids a SwipeRefreshView and a ListView.
   */
  public static void inject(ButterKnife.Finder finder, final FragmentLowPrice target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
  }

  public static void reset(FragmentLowPrice target) {
    target.main_personal_list = null;
    target.main_list_view = null;
  }
}
