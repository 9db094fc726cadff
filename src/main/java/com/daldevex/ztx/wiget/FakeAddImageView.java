package com.daldevex.ztx.wiget;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * The image that flies into the cart; ObjectAnimator moves it through the "mPointF" property.
 */
public class FakeAddImageView extends ImageView {

    public FakeAddImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF p) {
        setX(p.x);
        setY(p.y);
    }
}
