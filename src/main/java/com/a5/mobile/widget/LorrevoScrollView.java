/*
 * Extends NestedScrollView so that one registered listener is told of every scroll offset change.
 * The listener receives the view, the new x and y offsets and the previous ones, and it is called
 * only after the base class has handled the change.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可监听滚动位置的ScrollView
 */
public class LorrevoScrollView extends NestedScrollView {

    /**
     * Only one listener is held. Setting another replaces it, and setting null stops notification,
     * which the check in onScrollChanged allows for.
     */
    private OnScrollChangeListener scrollChangeListener;

    public LorrevoScrollView(Context context) {
        super(context);
    }

    public LorrevoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LorrevoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (null != scrollChangeListener) {
            scrollChangeListener.onScrollPositionChanged(this, x, y, oldX, oldY);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollPositionChanged(View view, int x, int y, int oldX, int oldY);
    }
}
