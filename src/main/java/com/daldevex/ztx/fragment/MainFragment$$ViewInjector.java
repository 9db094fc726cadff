/*
 * Binds the home screen's four shortcut tiles, the urgent-notice banner and its text, the
 * swipe-refresh container, the list and two title text views to the fragment's fields, and nulls
 * the same fields in reset. Each field is looked up with findRequiredView, so a layout lacking one
 * of these ids fails during binding and names the field in the message.
 */
package com.daldevex.ztx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.activity.R;

public class MainFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final MainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elevator_control, "field 'elevator_control'");
    target.elevator_control = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_two_dimensional_code, "field 'pay_two_dimensional_code'");
    target.pay_two_dimensional_code = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.push_message, "field 'push_message'");
    target.push_message = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'button_recharge'");
    target.button_recharge = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.urgent_notice, "field 'urgent_notice'");
    target.urgent_notice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_personal_list, "field 'main_personal_list'");
    // The refresh container and the list are separate views: MainFragment sets the refresh and
    // load listeners on the first and the adapter on the second.
    target.main_personal_list = (SwipeRefreshView) view;
    view = finder.findRequiredView(source, R.id.main_list_view, "field 'main_list_view'");
    target.main_list_view = (ListView) view;
    view = finder.findRequiredView(source, R.id.urgent_notice_text, "field 'urgent_notice_text'");
      target.urgent_notice_text= (TextView) view;
      //标题内容TextView控件
      view = finder.findRequiredView(source, R.id.main_activity_title_name_1, "field 'main_activity_title_name_1'");
      target.main_activity_title_name_1= (TextView) view;
      //标题隐藏的TextView控件
      view = finder.findRequiredView(source, R.id.main_activity_title_name_2, "field 'main_activity_title_name_2'");
      target.main_activity_title_name_2= (TextView) view;
  }

  /**
   * Clears every field that inject set, so the fragment holds no views after this runs and must be
   * bound again before any of them is touched.
   */
  public static void reset(MainFragment target) {
    target.elevator_control= null;
    target.pay_two_dimensional_code= null;
    target.push_message= null;
    target.button_recharge= null;
    target.urgent_notice= null;
    target.main_personal_list= null;
    target.main_list_view= null;
    target.urgent_notice_text= null;
      //标题内容TextView控件
      target.main_activity_title_name_1= null;
      //标题隐藏的TextView控件
      target.main_activity_title_name_2= null;
  }

}
