/*
 * Text view that paints its glyphs with a horizontal linear gradient between two colours from the
 * GradientTextView styleable. setGradientText hides the view when given empty text.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.a5.mobile.R;

public class GradientTextView extends AppCompatTextView {
    private int startColor = Color.RED;
    private int endColor = 0xffffff00;

    public GradientTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Index 0 is read as the start colour and index 1 as the end colour, and a missing
        // attribute keeps the field default. A null attrs, as from the one-argument constructor,
        // just yields those defaults.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        startColor = array.getColor(0, startColor);
        endColor = array.getColor(1, endColor);
        array.recycle();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Rebuilt on every pre-draw pass so it follows the current width. For a width of
                // 400 px the ramp runs from x=100 to x=400, and CLAMP paints the first quarter
                // solid in the start colour. Returning true lets the draw go ahead.
                LinearGradient linearGradient = new LinearGradient(getMeasuredWidth() / 4, 0, getMeasuredWidth(), 0,
                        startColor, endColor,
                        Shader.TileMode.CLAMP);
                getPaint().setShader(linearGradient);
                return true;
            }
        });
    }

    public void setGradientText(String text) {
        // Null or empty text sets GONE and leaves the previous text in place.
        if (!TextUtils.isEmpty(text)) {
            setVisibility(VISIBLE);
            setText(text);
        } else {
            setVisibility(GONE);
        }
    }
}
