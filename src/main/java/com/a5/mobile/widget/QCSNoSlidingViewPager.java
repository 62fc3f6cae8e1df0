/*
 * A NoPreloadViewPager whose touch paging can be switched off; both constructors switch it off, so
 * it consumes no touches until setScanScroll(true).
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class QCSNoSlidingViewPager extends NoPreloadViewPager {

    private boolean scrollEnabled = true;

    public QCSNoSlidingViewPager(Context context) {
        super(context);
        setScanScroll(false);
    }

    public QCSNoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScanScroll(false);
    }

    public void setScanScroll(boolean enable) {
        this.scrollEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, both this method and onTouchEvent return false, so events pass on without
        // paging.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }
}
