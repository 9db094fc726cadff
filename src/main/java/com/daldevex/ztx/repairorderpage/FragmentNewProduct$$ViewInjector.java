/*
 * Binds FragmentNewProduct's swipe view and list view from its layout by id and casts each to its
 * field's type; the ButterKnife finder fails with the quoted description when an id is missing.
 */
package com.daldevex.ztx.repairorderpage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.fragment.SwipeRefreshView;

public class FragmentNewProduct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragmentNewProduct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
  }

  /**
   * Nulls both fields, dropping the fragment's references to the views.
   */
  public static void reset(FragmentNewProduct target) {
    target.main_personal_list = null;
    target.main_list_view = null;
  }
}
