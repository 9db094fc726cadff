/*
 * Draws a numeric password field as a row of equal boxes: onDraw divides the width by pwdLength,
 * draws the dividing lines and one filled dot per character, and a text watcher reports the whole
 * string once its length reaches pwdLength. initStyle sets the length, the input cap, the paints
 * and the dot size, so until it is called the dots have zero radius.
 */
package com.daldevex.ztx.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * A pay-password field: boxes split by lines, a dot for each digit typed, and a callback once
 * all boxes are filled.
 */
public class PayPwdEditText extends EditText {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private final Paint linePaint = new Paint();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Six boxes until initStyle changes it; both onDraw and the finish check read it.
     */
    private int pwdLength = 6;
    private float dotRadius;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; the LengthFilter set in initStyle stops the text at
                // pwdLength, so reaching that length exactly triggers onFinish, while the empty
                // text from setSocus does not.
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /** Line width in dp, sizes in sp; colours and background are resource ids. */
    public void initStyle(int bgDrawable, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdTextSize) {
        this.pwdLength = pwdLength;
        setBackgroundResource(bgDrawable);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth, getResources().getDisplayMetrics()));
        linePaint.setColor(getResources().getColor(splitLineColor));
        dotPaint.setColor(getResources().getColor(pwdColor));
        // The radius is a third of the size in pixels: 24sp at a scale of 2 gives 48px and a 16px
        // radius.
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pwdTextSize, getResources().getDisplayMetrics()) / 3;
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        onTextFinishListener = listener;
    }

    /** Clears the field and takes the focus, ready for the next entry. */
    public void setSocus() {
        setText("");
        requestFocus();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a width of 600 and six boxes, w is 100, so lines fall at 100 through 500 and the
        // third dot is centred at 250. super.onDraw is never called, so the typed digits are not
        // painted, only the dots.
        float w = (float) getWidth() / pwdLength;
        for (int i = 1; i < pwdLength; i++) {
            canvas.drawLine(w * i, 0, w * i, getHeight(), linePaint);
        }
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(w * i + w / 2, getHeight() / 2f, dotRadius, dotPaint);
        }
    }
}
