/*
 * A pull-to-refresh header that shows one LevelListDrawable and picks its level from the pull
 * progress. onUIPositionChange maps the pull percent to a level, and onUIRefreshComplete jumps the
 * level to MAX_LEVEL. After setPtrFrameLayout installs the hook, the frame's refresh-complete hook
 * starts levelAnimation, which counts the level back down to 0. When the animation ends, the hook
 * is resumed. onUIReset and onUIRefreshBegin clear the level to 0.
 */
package com.a5.mobile.widget.refresh.end;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.a5.mobile.widget.refresh.PtrFrameLayout;
import com.a5.mobile.widget.refresh.PtrUIHandler;
import com.a5.mobile.widget.refresh.PtrUIHandlerHook;
import com.a5.mobile.widget.refresh.indicator.PtrIndicator;
import com.brilelia.uikit.R;

/**
 * 随下拉进度切换 drawable 层级的刷新头
 */

public class WSHeaderEnd extends View implements PtrUIHandler {

    private PtrFrameLayout ptrFrameLayout;

    public static final int ANIMATION_DURATION = 500;
    private static final int MAX_LEVEL = 124;
    private LevelListDrawable levelDrawable;
    private PtrUIHandlerHook refreshCompleteHook;
    private int level = 0;
    /**
     * anim runs from 0 to 1 over ANIMATION_DURATION ms, so the level falls from MAX_LEVEL to 0; at
     * anim 0.5 it is (int)(124 * 0.5) = 62.
     */
    private Animation levelAnimation = new Animation() {
        @Override
        public void applyTransformation(float anim, Transformation t) {
            level = (int) (MAX_LEVEL * (1 - anim));
            levelDrawable.setLevel(level);
            invalidate();
        }
    };


    public WSHeaderEnd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public WSHeaderEnd(Context context) {
        this(context, null);
    }

    public WSHeaderEnd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 绑定 PtrFrameLayout 并设置刷新完成钩子；传入 null 时解除绑定
     *
     * @param ptrFrameLayout PtrFrameLayout 对象
     */
    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        // Only a non-null to null change unbinds: the old frame's hook is cleared before the
        // reference is dropped.
        if (this.ptrFrameLayout != null && ptrFrameLayout == null) {
            this.ptrFrameLayout.setRefreshCompleteHook(null);
            this.ptrFrameLayout = null;
        }

        // A non-null frame is stored and given the hook, so finishing a refresh on it starts the
        // level animation.
        if (ptrFrameLayout != null) {
            this.ptrFrameLayout = ptrFrameLayout;
            this.ptrFrameLayout.setRefreshCompleteHook(refreshCompleteHook);
        }
    }

    private void initView() {
        // The cast means R.drawable.background_tab must be a level-list; setCallback routes its
        // redraw requests to invalidateDrawable below.
        levelDrawable = (LevelListDrawable) getResources().getDrawable(R.drawable.background_tab);
        levelDrawable.setCallback(this);

        refreshCompleteHook = new PtrUIHandlerHook() {

            @Override
            public void run() {
                startAnimation(levelAnimation);
            }
        };

        // 设置动画特性
        levelAnimation.setDuration(ANIMATION_DURATION);
        levelAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The hook is resumed only when the countdown animation ends.
                refreshCompleteHook.resume();
            }
        });

        // 15 dp top and bottom padding; onMeasure adds it to the drawable height.
        int padding = dpToPx(getContext(), 15);
        setPadding(0, padding, 0, padding);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // The level drawable triggers a plain redraw of this view; any other drawable gets the
        // default handling.
        if (drawable == levelDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent, but the height is always exact: intrinsic height plus both
        // paddings, e.g. 100 + 30 + 30 = 160 px at density 2.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        levelDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom(),
                        MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Bounds sit at the origin at intrinsic size, and onDraw moves the canvas to place them.
        levelDrawable.setBounds(0, 0, levelDrawable.getIntrinsicWidth(),
                levelDrawable.getIntrinsicHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // This centres the drawable horizontally: with a width of 300 and an intrinsic width of
        // 100, the shift is 100 plus the left padding.
        canvas.translate(getPaddingLeft() + (getMeasuredWidth() - levelDrawable.getIntrinsicWidth()) / 2, getPaddingTop());
        levelDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        level= 0;
        levelDrawable.setLevel(level);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Starts at the top level so the animation launched by the hook counts down from
        // MAX_LEVEL.
        level = MAX_LEVEL;
        levelDrawable.setLevel(level);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame, boolean isOnTouch) {
        level = 0;
        levelDrawable.setLevel(level);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isOnTouch, byte state, PtrIndicator ptrIndicator) {
        // Below half the pull nothing shows; above that the level grows, e.g. percent 0.8 gives
        // scale 0.3 and level (int)(0.3 * 124) = 37, while percent 1.7 is capped at scale 1, which
        // is level 124.
        float scale = ptrIndicator.getCurrentPercent();
        if (scale < 0.5f)
            scale = 0;
        else
            scale = Math.min(1,  scale-0.5f);

        // The level only updates when state equals 2; in other states the computed scale is
        // discarded.
        if(state == 2){
            level = Math.min(MAX_LEVEL, (int) (scale * MAX_LEVEL));
            levelDrawable.setLevel(level);
            invalidate();
        }
    }

    private static int dpToPx(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5, which is
        // 23.
        return (int) (dp * density + 0.5d);
    }
}
