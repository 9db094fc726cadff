/*
 * Callback pair taking a view and a list position: add, remove.
 */
package com.daldevex.ztx.imp;

import android.view.View;

public interface ShopCartImp {
    void add(View v, int position);

    void remove(View v, int position);
}
