/*
 * A RecyclerView that measures its height with an AT_MOST limit near the top of the int range
 * instead of the parent's limit, so inside a vertically scrolling parent it takes the height of
 * all its items.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 该类是修复ScrollView中RecycleView只初始化一项数据的bug
 */
public class RecycleVirwForScrollView extends RecyclerView{
    public RecycleVirwForScrollView(Context context) {
        super(context);
    }

    public RecycleVirwForScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleVirwForScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 (2^29 - 1) still fits the 30-bit size field of a MeasureSpec, so
        // it cannot spill into the two mode bits.
        super.onMeasure(
                widthSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
