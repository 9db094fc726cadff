/*
 * Binds OrderingFragment's title text, right-hand title label and shop grid from source in inject,
 * failing through findRequiredView when an id is missing. reset sets the same three fields back to
 * null. OrderingFragment.onCreateView reaches inject through ButterKnife.inject.
 */
package com.daldevex.ztx.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;

public class OrderingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.fragment.OrderingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'app_title_right_name'");
    target.app_title_right_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_store_list, "field 'service_store_list'");
    target.service_store_list = (GridView) view;
  }

  public static void reset(com.daldevex.ztx.fragment.OrderingFragment target) {
    target.multifunctional_title = null;
    target.app_title_right_name = null;
    target.service_store_list = null;
  }
}
