package com.daldevex.ztx.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * A centred dialog showing the given view. A width or height of 0 leaves that side wrapping its
 * content. The view is set here, so callers can look its children up before show().
 */
public class MainDialog extends Dialog {

    public MainDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
    }
}
