/*
 * Binds the password display, the custom keyboard and the back image of
 * EnterPasswordLayoutActivity through the ButterKnife finder when the activity injects itself.
 * reset sets the same three fields back to null.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.daldevex.ztx.R;
import com.daldevex.ztx.wiget.KeyboardView;
import com.daldevex.ztx.wiget.PasswordView;

public class EnterPasswordLayoutActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids fails at inject time.
   */
  public static void inject(ButterKnife.Finder finder, final EnterPasswordLayoutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passwordview1, "field 'passwordview1'");
    target.passwordview1 = (PasswordView) view;
    view = finder.findRequiredView(source, R.id.keyboardview, "field 'keyboardview'");
    target.keyboardview = (KeyboardView) view;
    view = finder.findRequiredView(source, R.id.password_view_1_back_im, "field 'password_view_1_back_im'");
    target.password_view_1_back_im = (ImageView) view;
  }

  public static void reset(EnterPasswordLayoutActivity target) {
    target.passwordview1 = null;
    target.keyboardview = null;
    target.password_view_1_back_im = null;
  }
}
