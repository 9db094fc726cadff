/*
 * Binds the views of a FragmentSecondsOpen: inject fetches the required refresh container and list
 * view from the source by their ids and assigns them, cast, to the target's fields; reset nulls
 * the same two fields when the views are released.
 */
package com.daldevex.ztx.repairorderpage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.fragment.SwipeRefreshView;

public class FragmentSecondsOpen$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.repairorderpage.FragmentSecondsOpen target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
  }

  public static void reset(FragmentSecondsOpen target) {
    target.main_personal_list = null;
    target.main_list_view = null;
  }
}
