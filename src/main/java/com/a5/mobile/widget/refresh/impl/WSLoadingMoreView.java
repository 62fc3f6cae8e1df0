/*
 * Loading footer for SwipeRefreshLayout: a horizontal, centred row inflated from a layout that
 * holds an image and a label. Its threshold and loading distance both equal its measured height,
 * so both are 0 until the view has been measured. startLoading spins the image with a new endless
 * rotation, and reset stops it.
 */
package com.a5.mobile.widget.refresh.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;

public class WSLoadingMoreView extends LinearLayout implements SwipeRefreshLayout.HeaderAndFooter {

    /**
     * Package-visible so that subclasses such as WSIsShowMoreView can hide these views.
     */
    ImageView loadingImage;
    TextView loadingText;
    /**
     * Null until the first startLoading, and replaced by a new animation on each start.
     */
    Animation rotateAnimation;

    public WSLoadingMoreView(Context context) {
        this(context, null);
    }

    public WSLoadingMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSLoadingMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WSLoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        setOrientation(HORIZONTAL);
        inflate(context, R.layout.item_a5_loading_more, this);
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        loadingText = (TextView) findViewById(R.id.loading_text_tv);
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getThreshold() {
        return this.getMeasuredHeight();
    }

    @Override
    public int getLoadingDistance() {
        return this.getThreshold();
    }

    @Override
    public void onPull(int pull) {
    }

    @Override
    public void reset() {
        cancelRotateAnimation();
    }

    private void cancelRotateAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    private void startRotateAnimation() {
        // Rotates about the image centre once every 1500 ms at constant speed, repeating
        // Integer.MAX_VALUE times.
        rotateAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        loadingImage.startAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    @Override
    public void startLoading() {
        // Cancelling first stops any rotation left from the last load before a new one is
        // attached.
        cancelRotateAnimation();
        startRotateAnimation();
    }
}
