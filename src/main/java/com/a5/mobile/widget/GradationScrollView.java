/*
 * A NestedScrollView that reports each scroll position change to one optional listener, passing
 * itself plus the new and old x and y offsets.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class GradationScrollView extends NestedScrollView {
    private ScrollViewListener scrollListener = null;

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrollViewListener {

        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oledy);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first; with no listener set, the change is simply not reported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
