/*
 * Base screen on FragmentActivity, adding a helper that sets a given activity's status bar colour
 * from a colour resource.
 */
package com.daldevex.ztx.base;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    public void setWindowStatusBarColor(Activity activity, int colorResId) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
    }
}
