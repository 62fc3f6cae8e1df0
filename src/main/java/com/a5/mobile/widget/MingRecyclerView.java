/*
 * A RecyclerView that remembers the y coordinate of the latest touch-down it saw while deciding
 * whether to intercept, so callers can ask where a gesture began through getTouchPointY; every
 * other behaviour is the stock RecyclerView's.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 记录触摸的y坐标
 */
public class MingRecyclerView extends RecyclerView {

    /**
     * Pixels relative to this view, truncated to int; zero until the first touch-down arrives.
     */
    private int touchPointY;

    public MingRecyclerView(Context context) {
        super(context);
    }

    public MingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // getAction is unmasked, so only the first finger's down matches and a second finger's
        // pointer-down leaves the stored value alone.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPointY = (int) e.getY();
                break;
        }
        // Always delegates, so recording the point never changes whether the list intercepts.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public int getTouchPointY() {
        return touchPointY;
    }
}
