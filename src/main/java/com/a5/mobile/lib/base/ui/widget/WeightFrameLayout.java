/*
 * Measures a FrameLayout so that the dimension left open by its parent follows the exact one in
 * the ratio of two weights. The weights come from XML attributes or the setters; while either
 * weight is not positive, measuring behaves like a plain FrameLayout.
 */
package com.a5.mobile.lib.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.a5.utils.R;

/**
 * A frame whose height follows its width (or its width its height) in the ratio of its width and
 * height weights.
 */
public class WeightFrameLayout extends FrameLayout {

    /**
     * A value of -1 means unset, and any value of zero or less turns the ratio off.
     */
    private int widthWeight = -1;
    private int heightWeight = -1;

    public WeightFrameLayout(Context context) {
        this(context, null);
    }

    public WeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read from WeightImageView's styleable, so both views use the same
        // attribute names.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeightImageView);
        widthWeight = a.getInteger(R.styleable.WeightImageView_wiv_widthWeight, -1);
        heightWeight = a.getInteger(R.styleable.WeightImageView_wiv_heightWeight, -1);
        a.recycle();
    }

    public void setWidthWeight(int widthWeight) {
        // A new layout is requested only when the value actually changes.
        if (this.widthWeight != widthWeight) {
            this.widthWeight = widthWeight;
            requestLayout();
        }
    }

    public void setHeightWeight(int heightWeight) {
        if (this.heightWeight != heightWeight) {
            this.heightWeight = heightWeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The ratio applies only when exactly one dimension is EXACTLY; if both or neither are,
        // the specs pass through unchanged.
        if (widthWeight > 0 && heightWeight > 0) {
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // With width 300 and weights 3:2, the height becomes 300*2/3 = 200. Integer
                // division truncates, so 301 also gives 200.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * heightWeight / widthWeight, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(height * widthWeight / heightWeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
