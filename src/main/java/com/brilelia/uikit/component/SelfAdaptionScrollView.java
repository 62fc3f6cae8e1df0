/*
 * Caps a ScrollView's height at the pixel value of the max_height attribute. A value of 0, which
 * is also the result when the attribute is absent, means no cap. onMeasure rewrites only the
 * height spec and then lets ScrollView measure as usual, so width handling is unchanged.
 */
package com.brilelia.uikit.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.brilelia.uikit.R;

/**
 * 高度不超过设定最大高度的ScrollView
 */
public class SelfAdaptionScrollView extends ScrollView {

    /** 最大高度(像素), 为0时不限制 */
    private int maxHeight = 0;

    public SelfAdaptionScrollView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public SelfAdaptionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SelfAdaptionScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SelfAdaptionScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * 读取自定义属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptionScrollView);
        // The dimension is converted to whole pixels for the current display density.
        maxHeight = a.getDimensionPixelSize(R.styleable.SelfAdaptionScrollView_max_height, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            // An UNSPECIFIED spec carries no usable size, so the cap is used as the size. The mode
            // is switched to AT_MOST, so short content can still make the view smaller than the
            // cap.
            int height = heightSpecMode == MeasureSpec.UNSPECIFIED ? maxHeight : MeasureSpec.getSize(heightMeasureSpec);
            if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
                heightSpecMode = MeasureSpec.AT_MOST;
            }
            // Set maximal height or use the measured height, which does not exceed
            // maximal height.
            height = height > maxHeight ? maxHeight : height;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, heightSpecMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
