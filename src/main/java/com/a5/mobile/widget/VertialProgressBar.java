/*
 * Draws a standard ProgressBar vertically by swapping width and height during measurement and
 * sizing, then rotating the canvas a quarter turn before the normal drawing.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 竖直进度条
 *
 */
public class VertialProgressBar extends ProgressBar {
    public VertialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VertialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VertialProgressBar(Context context) {
        super(context);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 将进度条旋转90度
        canvas.rotate(-90);
        /*
         * 将旋转后的进度条移动到原来的位置( 注意:旋转后宽高值互换 ） 。如果不做这步操作可以发现进度条不见了，
         * 其实是进度条已经不在View内了，所以看不到
         */
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {

        // The specs go in swapped so the bar measures itself as if horizontal; swapping the result
        // back gives the vertical footprint.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing h and w swapped lays out the drawable for the horizontal size that onDraw
        // renders before rotating.
        super.onSizeChanged(h, w, oldw, oldh);
    }
}
