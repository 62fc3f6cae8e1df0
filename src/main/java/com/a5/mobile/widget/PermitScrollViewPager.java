/*
 * A ViewPager whose paging can be switched off. When permitScroll is false, each touch event's x
 * is shifted back to where the gesture went down. The pager then sees no horizontal movement and
 * does not page, while the events still reach it.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PermitScrollViewPager extends ViewPager {

    /**
     * The x where the current gesture went down, recorded only while scrolling is off.
     */
    private float downX = 0;
    private boolean permitScroll = true;

    public PermitScrollViewPager(Context context) {
        super(context);
    }

    public PermitScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (permitScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            int action = ev.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    break;
            }
            // Example: down at x 100 and a move to x 160 give an offset of -60, so the pager sees
            // x 100.
            ev.offsetLocation(downX - ev.getX(), 0);
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (permitScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Relies on downX recorded by onInterceptTouchEvent for the same gesture.
            ev.offsetLocation(downX - ev.getX(), 0);
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Takes effect on the next touch event.
     */
    public void setPermitScroll(boolean permit) {
        this.permitScroll = permit;
    }
}
