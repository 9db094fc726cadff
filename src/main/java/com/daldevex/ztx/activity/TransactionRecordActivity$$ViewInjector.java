/*
 * Binds the back icon, the title text, the list and the refresh view of TransactionRecordActivity
 * to its fields by id, and reset sets the same four fields back to null. Each lookup requires the
 * view, so the activity's layout must already be set.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.fragment.SwipeRefreshView;

public class TransactionRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TransactionRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_customer_service, "field 'app_customer_service'");
    target.app_customer_service = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'");
    target.main_title_page_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.transaction_record_list_view, "field 'transaction_record_list_view'");
    target.transaction_record_list_view = (ListView) view;
    // The layout id transaction_record_1 fills the field named swipeRefreshView, so renaming
    // either one means changing this line.
    view = finder.findRequiredView(source, R.id.transaction_record_1, "field 'swipeRefreshView'");
    target.swipeRefreshView = (SwipeRefreshView) view;
  }

  public static void reset(TransactionRecordActivity target) {
    target.app_customer_service = null;
    target.main_title_page_name = null;
    target.transaction_record_list_view = null;
    target.swipeRefreshView = null;
  }
}
