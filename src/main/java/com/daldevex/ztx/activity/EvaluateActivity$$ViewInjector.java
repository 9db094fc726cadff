/*
 * Binds and clears the four view fields of EvaluateActivity. inject looks each view up by resource
 * id through the ButterKnife finder and casts it to the field's type, and reset sets the same
 * fields back to null. ButterKnife.inject(this) in EvaluateActivity reaches this class after
 * setContentView, so the views already exist when inject runs.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.fragment.SwipeRefreshView;

public class EvaluateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.EvaluateActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout, so injection stops at the first missing view.
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
    view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
    // The cast must match the view class the layout declares for this id; any other class throws
    // ClassCastException here.
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
  }

  public static void reset(com.daldevex.ztx.activity.EvaluateActivity target) {
    // Nulling every field leaves the activity holding no view references until inject runs again.
    target.main_list_view = null;
    target.main_personal_list = null;
    target.main_title_page_name = null;
    target.app_customer_service = null;
  }
}
