/*
 * Binds the back image and title views of DetailsTransactionRecordActivity through the ButterKnife
 * finder when the activity injects itself, and nulls both fields in reset.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.R;

public class DetailsTransactionRecordActivity$$ViewInjector {
  /**
   * Both lookups are required, so a missing id raises an error naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final DetailsTransactionRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
  }

  public static void reset(DetailsTransactionRecordActivity target) {
    target.app_customer_service = null;
    target.main_title_page_name = null;
  }
}
