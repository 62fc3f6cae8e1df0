/*
 * Measures the view as a square by passing its width spec for both sides, then forcing the
 * measured height to the measured width.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view as tall as it is wide.
 */
public class SquareImageView extends WSImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
