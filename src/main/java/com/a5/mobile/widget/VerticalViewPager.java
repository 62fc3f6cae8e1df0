/*
 * Makes the support ViewPager page vertically. Touch coordinates are swapped between axes before
 * ViewPager sees them, so a vertical swipe reads as a horizontal one. A page transformer cancels
 * the horizontal slide and shifts each page vertically instead.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 基于ViewPager的VerticalViewPage
 */

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    public VerticalViewPager(Context context) {
        super(context);
        initPager();
    }

    private void initPager() {
        this.setPageTransformer(true, new VerticalPageTransformer());
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {

            if (position < -1f) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0f);

            } else if (position <= 1f) { // [-1,1]
                view.setAlpha(1f);
                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                // A page at position 0.5 is pushed down half its height, after translationX above
                // has undone ViewPager's sideways offset.
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0f);
            }
        }
    }

    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Maps each coordinate proportionally onto the other axis, editing the event in place. On
        // a 1080 by 1920 view, (108, 1440) becomes (810, 192), and a second call restores (108,
        // 1440).
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(event));
        swapAxes(event); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event stays in swapped coordinates after ViewPager handles it.
        return super.onTouchEvent(swapAxes(event));
    }
}
