/*
 * A horizontal, centered row that inflates a loading image and spins it about its center while
 * loading, for use as a SwipeRefreshLayout header or footer. It reports its measured height as
 * both threshold and loading distance. startLoading cancels any current spin and begins a new one,
 * and reset cancels it. Pull positions are ignored. When a rotation ends, the end callback
 * notifies the listener set through setOnEndedListener.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a5.mobile.R;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;

public class PayLoadingView extends LinearLayout implements SwipeRefreshLayout.HeaderAndFooter {
    ImageView loadingImage;
    /**
     * The current rotation, replaced on each startRotation and kept so cancelRotation can stop it.
     */
    Animation rotateAnimation;

    /**
     * Its onEnded runs whenever a rotation ends.
     */
    private CheckOrderStatusLoadingView.OnEndedListener endedListener = null;

    public PayLoadingView(Context context) {
        this(context,null);
    }

    public PayLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public PayLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnEndedListener(CheckOrderStatusLoadingView.OnEndedListener endedListener) {
        this.endedListener = endedListener;
    }


    /**
     * Inflating with this as root attaches the layout's views as children, so findViewById can
     * find the image right after.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.item_pay_loading, this);
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        setGravity(Gravity.CENTER);
    }

    /**
     * Equals the measured height, so it is zero before the first measure.
     */
    @Override
    public int getThreshold() {
        return getMeasuredHeight();
    }

    @Override
    public int getLoadingDistance() {
        return getThreshold();
    }

    @Override
    public void onPull(int positon) {
    }

    @Override
    public void reset() {
        cancelRotation();
    }

    /**
     * Does nothing when no rotation has been started yet.
     */
    public void cancelRotation(){
        if(rotateAnimation!=null){
            rotateAnimation.cancel();
        }
    }

    public void startRotation() {
        // A new animation each call: one full turn around the image's center every 1500 ms at
        // constant speed, repeating up to Integer.MAX_VALUE times, so in practice it runs until
        // cancelled.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        loadingImage.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // endedListener must be set by now, as it is called without a null check.
                endedListener.onEnded();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void startLoading() {
        // The old rotation is cancelled first because startRotation overwrites the only reference
        // to it, after which it could no longer be cancelled.
        cancelRotation();
        startRotation();
    }
}
