/*
 * Empty FragmentActivity subclass that adds no behaviour.
 */
package com.daldevex.ztx.base;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
