/*
 * Provides a FrameLayout that meets SwipeRefreshLayout.HeaderAndFooter with no behaviour of its
 * own. Every constructor chain reaches an empty init, threshold and loading distance are both 0,
 * and the pull, reset and loading callbacks do nothing.
 */
package com.a5.mobile.widget.refresh.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.a5.mobile.widget.refresh.SwipeRefreshLayout;

public class CommonRefreshView extends FrameLayout implements SwipeRefreshLayout.HeaderAndFooter {

    private final static String TAG = CommonRefreshView.class.getSimpleName();
    static final boolean DEBUG = false;

    public CommonRefreshView(@NonNull Context context) {
        this(context, null);
    }

    public CommonRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both constructor chains end here: the API 21 constructor passes its real defStyleRes and the
     * others pass 0. It sets nothing up.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public int getThreshold() {
        // Fixed at 0 like the loading distance, so neither value depends on the view's measured
        // size.
        return 0;
    }


    @Override
    public int getLoadingDistance() {
        return 0;
    }

    @Override
    public void onPull(int pullDistance) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void startLoading() {

    }

}
