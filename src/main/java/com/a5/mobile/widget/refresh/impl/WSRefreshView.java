/*
 * Pull-to-refresh header: a FrameLayout holding a bottom-centred image, kept above its parent by a
 * negative top margin equal to its measured height. Threshold and loading distance come from the
 * image height and its bottom margin, so they are only valid after measuring. startLoading
 * restarts an endless 500 ms rotation, and onPull stops it once the pull returns to 0. A static
 * block also looks up 126 drawable ids, named ws_000 to ws_125, by reflection when the class
 * loads.
 */
package com.a5.mobile.widget.refresh.impl;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.a5.mobile.R;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.lorrevo.log.Log;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class WSRefreshView extends FrameLayout implements SwipeRefreshLayout.HeaderAndFooter {

    /**
     * Filled in index order by the static block; if a lookup fails, that entry and all later ones
     * stay 0.
     */
    protected static final int[] drawableIds = new int[126];
    protected static WeakReference<Drawable[]> drawableCache;
    ImageView imageView;
    ObjectAnimator rotateAnimator;
    private Drawable[] drawables;
    private AnimationDrawable animationDrawable;
    private int imageBottomMargin = 0;

    public WSRefreshView(@NonNull Context context) {
        this(context, null);
    }

    public WSRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WSRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    static {
        int val;
        try {
            for (int i = 0; i < drawableIds.length; i++) {
                // Reflection on R.drawable; %03d pads the index, so 7 becomes ws_007.
                val = R.drawable.class.getDeclaredField(String.format(Locale.US, "ws_%03d", i)).getInt(null);
                drawableIds[i] = val;
            }
        } catch (Exception e) {
            // Any failure ends the loop; it is logged at debug level and not rethrown.
            Log.d(WSRefreshView.class.getSimpleName(), e.getMessage());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustHeaderMargin();
    }

    protected void adjustHeaderMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        // setLayoutParams triggers a new layout, so it is skipped when the margin already matches.
        // The params must be margin params, or the cast throws.
        if (layoutParams.topMargin != -this.getMeasuredHeight()) {
            layoutParams.topMargin = -this.getMeasuredHeight();
            this.setLayoutParams(layoutParams);
        }
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // 我们自己的动画
        imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.icon_refresh);
        Resources resources = context.getResources();
        // The image is square, with one dimension used for both width and height.
        LayoutParams params = new LayoutParams(
                resources.getDimensionPixelSize(R.dimen.refresh_header_image_height),
                resources.getDimensionPixelSize(R.dimen.refresh_header_image_height));

        imageBottomMargin = resources.getDimensionPixelSize(R.dimen.refresh_header_image_bottom_padding);

        params.bottomMargin = imageBottomMargin;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(imageView, params);

        // One full turn every 500 ms at constant speed, repeating forever; only startLoading
        // starts it.
        rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
        rotateAnimator.setDuration(500);
        rotateAnimator.setInterpolator(new LinearInterpolator());

        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    @Override
    public int getThreshold() {
        // With image height 60 and margin 10: threshold (60 + 10) * 2 = 140, and loading distance
        // 60 + 20 = 80.
        return (imageView.getMeasuredHeight() + imageBottomMargin) * 2;
    }

    @Override
    public int getLoadingDistance() {
        return imageView.getMeasuredHeight() + imageBottomMargin * 2;
    }

    @Override
    public void onPull(int pull) {

        // Stops the spin only when the pull is back at 0; any other pull value leaves it running.
        if (rotateAnimator.isRunning()) {
            if (pull == 0) {
                rotateAnimator.cancel();
            }
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void startLoading() {
        // Cancelling before starting makes a running rotation restart from 0 degrees.
        rotateAnimator.cancel();
        rotateAnimator.start();
    }
}
