/*
 * Binds the information screen's title, right-hand title button, list and swipe-refresh container
 * to the fragment's fields, and clears those fields again in reset. Each lookup goes through
 * findRequiredView, so a layout missing one of these ids fails at bind time with the quoted field
 * name in the message instead of leaving a null field.
 */
package com.daldevex.ztx.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;

public class InformationFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final InformationFragment target, Object source) {
    View view;
    //标题
    view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
    target.multifunctional_title= (TextView) view;
    //消息设置或确认按钮
    view = finder.findRequiredView(source, R.id.app_title_right_name, "field 'app_title_right_name'");
    target.app_title_right_name= (TextView) view;

    //listview
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.srl, "field 'swipeRefreshView'");
      target.swipeRefreshView = (SwipeRefreshView) view;
  }

  public static void reset(InformationFragment target) {
      //标题
      target.multifunctional_title= null;
      //消息设置或确认按钮
      target.app_title_right_name= null;
      //listview
    target.listView = null;
    target.swipeRefreshView=null;
  }

}
