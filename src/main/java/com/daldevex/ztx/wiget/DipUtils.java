/*
 * applyDimension reads the system display metrics and needs no Context; the other two use the
 * metrics of the given Context.
 */
package com.daldevex.ztx.wiget;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp and sp to pixels.
 */
public class DipUtils {

    public static int applyDimension(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds: 10dp at density 2.75 is 27.5, which
        // gives 28, whereas applyDimension's plain cast gives 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
