/*
 * Footer shown when nothing more can be loaded: a vertical, top-centred layout inflated from a
 * resource. After each measure it sets its bottom margin to minus its own measured height. It
 * reports zero threshold and zero loading distance, and ignores all pull and loading callbacks.
 */
package com.a5.mobile.widget.refresh.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.a5.mobile.R;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;

public class WSNoMoreView extends LinearLayout implements SwipeRefreshLayout.HeaderAndFooter {

    public WSNoMoreView(Context context) {
        this(context, null);
    }

    public WSNoMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSNoMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WSNoMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(VERTICAL);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.item_a5_no_more, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // hide the view below its parent with a negative bottom margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        // The layout params must be margin params, or the cast above throws. setLayoutParams
        // requests a new layout, so it is called only when the margin differs; otherwise each
        // measure would schedule another layout pass.
        if (layoutParams.bottomMargin != -this.getMeasuredHeight()) {
            layoutParams.bottomMargin = -this.getMeasuredHeight();
            this.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getThreshold() {
        // Both distances are 0, whatever the measured height.
        return 0;
    }

    @Override
    public int getLoadingDistance() {
        return 0;
    }

    @Override
    public void onPull(int pull) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void startLoading() {
    }
}
