/*
 * Binds the four views that TakeawayDetailsActivity reads to its package-visible fields by id, and
 * reset clears them again. inject must run after the activity's layout is set, since each lookup
 * needs the view to exist in the source.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.fragment.SwipeRefreshView;

public class TakeawayDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TakeawayDetailsActivity target, Object source) {
    View view;
    // The quoted field description only appears in the error raised when the id is missing from
    // the source.
    view = finder.findRequiredView(source, R.id.takeaway_details_list, "field 'takeaway_details_list'");
    target.takeaway_details_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.takeaway_details_list_srl, "field 'swipeRefreshView'");
    target.swipeRefreshView = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
    target.app_text_key = (ImageView) view;
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title = (TextView) view;
  }

  /**
   * Nulling the same four fields drops the activity's references to those views.
   */
  public static void reset(TakeawayDetailsActivity target) {
    target.takeaway_details_list = null;
    target.swipeRefreshView = null;
    target.app_text_key = null;
    target.multifunctional_title = null;
  }
}
