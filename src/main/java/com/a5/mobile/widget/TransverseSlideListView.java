/*
 * Closes open sliding rows at the start of each touch, before the list decides who handles it;
 * only the touched row may stay open.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list of {@link TransverseSlideView} rows: touching a row closes any other row left open.
 */
public class TransverseSlideListView extends ListView {

    public TransverseSlideListView(Context context) {
        super(context);
    }

    public TransverseSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransverseSlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // pointToPosition gives an adapter position while getChildAt takes an index among
            // visible children, hence the subtraction of the first visible position.
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // A touch on no row leaves touched null, so every open row closes.
            View touched = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched && child instanceof TransverseSlideView && ((TransverseSlideView) child).isOpen()) {
                    ((TransverseSlideView) child).close();
                }
            }
        }
        // Interception is left to the list, so the touched row still gets its gesture.
        return super.onInterceptTouchEvent(ev);
    }
}
