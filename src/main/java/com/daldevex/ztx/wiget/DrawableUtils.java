/*
 * Builds StateListDrawables whose pressed state is added before the empty state set, which matches
 * every state; the order matters, because the first matching state wins.
 */
package com.daldevex.ztx.wiget;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Key backgrounds for KeyboardView: white keys and a grey delete key, each lighter or darker
 * while pressed.
 */
public class DrawableUtils {

    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int WHITE = 0xffffffff;
    private static final int GREY = 0xffd1d1d1;

    public static Drawable createKeyDrawableSelector() {
        StateListDrawable d = new StateListDrawable();
        d.addState(PRESSED, new ColorDrawable(GREY));
        d.addState(new int[0], new ColorDrawable(WHITE));
        return d;
    }

    public static Drawable createDeleteDrawableSelector(View key) {
        StateListDrawable d = new StateListDrawable();
        // The delete drawable gets the key view along with white while pressed and grey otherwise,
        // the reverse of the plain key's grey-pressed, white-idle pair.
        d.addState(PRESSED, new DeleteDrawable(WHITE, key));
        d.addState(new int[0], new DeleteDrawable(GREY, key));
        return d;
    }
}
