/*
 * Draws the load-more footer for a PtrFrameLayout in one of two modes, chosen by the noMore flag:
 * a spinner beside a loading label, or an icon between two horizontal lines with a label beneath
 * it. onMeasure and onLayout work out the height, the drawable bounds and the text and line
 * coordinates for the current mode, and onDraw only reads those fields, so a mode change must go
 * through setNoMore, which requests a new layout. As a PtrUIHandler it drives the progress
 * drawable from the pull position and the refresh callbacks. When the frame runs the load-more
 * completion hook, the footer fades out over 200 ms before it resumes that hook.
 */
package com.a5.mobile.widget.refresh.end;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.a5.mobile.widget.refresh.PtrFrameLayout;
import com.a5.mobile.widget.refresh.PtrUIHandler;
import com.a5.mobile.widget.refresh.PtrUIHandlerHook;
import com.a5.mobile.widget.refresh.indicator.PtrIndicator;
import com.brilelia.uikit.R;

public class WSNoMoreEnd extends View implements PtrUIHandler {

    private static final int TEXT_SIZE_SP = 15;
    @ColorInt
    private static final int TEXT_COLOR = Color.parseColor("#E0E0E0");
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    private float alpha = 1f;
    /**
     * Fade started by the completion hook: interpolatedTime from 0 to 1 maps alpha from 1 to 0, so
     * at 0.5 the drawable alpha is (int)(0.5*255) = 127. onDraw also scales the spinner by alpha,
     * so it shrinks as it fades. The label fades only in loading mode.
     */
    private Animation fadeAnimation = new Animation() {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            alpha = 1f - interpolatedTime;
            int alphaInt = (int) (alpha * 255);
            progressDrawable.setAlpha(alphaInt);
            if (!noMore) {
                textPaint.setAlpha(alphaInt);
            }
            invalidate();
        }
    };
    private boolean noMore = false;
    private String noMoreText = "我也是有底线的~";
    private String loadingText = "加载中...";
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Drawable noMoreIcon;
    private float textX;
    private float textY;
    private float textWidth;
    private float leftLineStartX;
    private float leftLineEndX;
    private float rightLineStartX;
    private float rightLineEndX;
    private float lineY;
    /**
     * Built in a field initializer with this view as its parent; the constructor then sets its
     * background and callback.
     */
    private MaterialProgressDrawable progressDrawable = new MaterialProgressDrawable(getContext(), this);
    private Paint textPaint;
    private Paint linePaint;
    private int padding;
    private PtrFrameLayout ptrFrameLayout;
    private PtrUIHandlerHook loadMoreCompleteHook;

    public WSNoMoreEnd(Context context) {
        this(context, null);
    }

    public WSNoMoreEnd(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSNoMoreEnd(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressDrawable.setBackgroundColor(Color.WHITE);
        // With this callback set, the drawable's redraw requests arrive at invalidateDrawable
        // below.
        progressDrawable.setCallback(this);
        noMoreIcon = getResources().getDrawable(R.drawable.icon_refresh_no_more);
        textPaint = new Paint();
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(spToPx(context, TEXT_SIZE_SP));
        // 无底线样式
        linePaint = new Paint();
        linePaint.setColor(TEXT_COLOR);
        // 5 dp of top padding, rounded, so density 2.75 gives 14 px; both modes add it to the
        // measured height and to the drawing offsets.
        padding = dpToPx(context, 5);
        setPadding(0, padding, 0, 0);
        // The frame runs this when load-more completes; it only starts the fade, and
        // onAnimationEnd calls resume() so the hook continues after the 200 ms fade ends.
        loadMoreCompleteHook = new PtrUIHandlerHook() {
            @Override
            public void run() {
                startAnimation(fadeAnimation);
            }
        };
        fadeAnimation.setDuration(200);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadMoreCompleteHook.resume();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text height from the font metrics: ascent is negative, so subtracting it adds, e.g.
        // ascent -35 and descent 9 give 44.
        int h1 = (int) textPaint.descent() - (int) textPaint.ascent();
        if (noMore) {
            // 无底线样式
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h1 + noMoreIcon.getIntrinsicHeight() +
                    getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        } else {
            // 加载更多样式
            int h2 = progressDrawable.getIntrinsicHeight();
            // In loading mode the spinner and the text sit side by side, so the taller one sets
            // the height; in no-more mode the icon and the text are stacked, so their heights are
            // added.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((h2 > h1 ? h2 : h1) +
                    getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        heightMeasureSpec += 2;
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        // Paint.ascent方法获取文字顶部偏移量(负数/y轴正方向为负), descent方法获取底部偏移量(正数)
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.setDrawFilter(drawFilter);
        if (noMore) {
            // 无底线样式
            // 画线(左)
            canvas.drawLine(leftLineStartX, lineY, leftLineEndX, lineY, linePaint);
            // 画线(右)
            canvas.drawLine(rightLineStartX, lineY, rightLineEndX, lineY, linePaint);
            // 画文字
            canvas.drawText(noMoreText, textX, textY, textPaint);
            // 画小坏蛋
            canvas.translate(getPaddingLeft() + (getMeasuredWidth() - noMoreIcon.getIntrinsicWidth()) / 2,
                    getPaddingTop());
            // The icon bounds start at the origin (set in onLayout), so the translate above places
            // it centred horizontally, just below the top padding.
            noMoreIcon.draw(canvas);
        } else {
            // 加载更多样式
            // 画文字
            canvas.drawText(loadingText, textX, textY, textPaint);
            // 画旋转进度条
            Rect bounds = progressDrawable.getBounds();
            // Centres the spinner, then moves it left by the text width so it sits beside the
            // centred label; the scale by alpha around the bounds centre shrinks it during the
            // fade.
            canvas.translate(getPaddingLeft() + (getMeasuredWidth() - progressDrawable.getIntrinsicWidth()) / 2
                    - textWidth, getPaddingTop());
            canvas.scale(alpha, alpha, bounds.exactCenterX(), bounds.exactCenterY());
            progressDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
        canvas.restoreToCount(saveCount);
        // Ps: 本段代码为恢复画布画笔作用
        // 画布的状态
        // 画布的状态在绘图操作过程中进行着频繁的改变，save()和restore()在此时是一对好搭档，两个函数联合使用，
        // 使画布回到绘图操作前的状态。save()和restore()函数之间包含的绘图操作不会保存到图像中，也不影响后续的绘图操作
        // （例如：使用画笔绘制一个矩形时，为画笔设定了颜色和填充效果，),
        // 将这些操作夹在save()和restore()函数中执行的话，则不会使画笔的颜色和填充效果影响到后续的图形绘制操作。
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int h1 = (int) textPaint.descent() - (int) textPaint.ascent();
        if (noMore) {
            // 无底线样式
            int h2 = noMoreIcon.getIntrinsicHeight();
            int w = noMoreIcon.getIntrinsicWidth();
            noMoreIcon.setBounds(0, 0, w, h2);
            // 屏幕的宽度
            int i = Resources.getSystem().getDisplayMetrics().widthPixels;
            // The lines are placed by screen width, not by view width: 15% to 48% and 52% to 85%,
            // each pulled back by half the icon width. Width 1080 and icon 100 give 162 to 468.4
            // and 611.6 to 918.
            leftLineStartX = i * 0.15f;
            leftLineEndX = i * 0.48f - w * 0.5f;
            rightLineStartX = i * 0.52f + w * 0.5f;
            rightLineEndX = i * 0.85f;
            // The lines are drawn before any translate, so they sit at half the icon height with
            // no top padding added.
            lineY = h2 * 0.5f;
            Rect bounds = new Rect();
            textPaint.getTextBounds(noMoreText, 0, noMoreText.length(), bounds);
            textWidth = bounds.width();
            textX = getMeasuredWidth() / 2 - textWidth / 2;
            // Baseline goes below the icon: text height plus icon height plus top padding.
            textY = h1 + h2 + getPaddingTop();
        } else {
            // 加载更多样式
            int size = progressDrawable.getIntrinsicHeight();
            // Square bounds at the origin; onDraw translates the canvas to place the spinner.
            progressDrawable.setBounds(0, 0, size, size);
            Rect bounds = new Rect();
            textPaint.getTextBounds(loadingText, 0, loadingText.length(), bounds);
            textWidth = bounds.width();
            // Centres the label: a view 400 wide with text 120 wide gives x = 140.
            textX = getMeasuredWidth() / 2 - textWidth / 2;
            // Y轴居中
            textY = (h1 + size) * 0.5f;
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Restores full scale after a fade, so the next spinner is drawn at full size.
        alpha = 1f;
        progressDrawable.stop();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Makes the label fully opaque again after a fade, before a new pull.
        textPaint.setAlpha(0xFF);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressDrawable.setAlpha(0xFF);
        progressDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean success) {
        progressDrawable.stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The pull percent is capped at 1, and the spinner follows the pull only when status
        // equals 2. At rate 0.5 the alpha is 127, the trim end is 0.4, the arrow scale is 0.5 and
        // the rotation is (-0.25 + 0.2 + 1) * 0.5 = 0.475.
        float rate = Math.min(1f, ptrIndicator.getCurrentPercent());
        if (status == 2) {
            progressDrawable.setAlpha((int) (0xFF * rate));
            progressDrawable.showArrow(true);
            progressDrawable.setStartEndTrim(0f, Math.min(0.8f, rate * 0.8f));
            progressDrawable.setArrowScale(Math.min(1f, rate));
            progressDrawable.setProgressRotation((-0.25f + 0.4f * rate + rate * 2) * 0.5f);
            invalidate();
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        if (ptrFrameLayout != null) {
            // Passes 0 in no-more mode and -1 otherwise; requestLayout then rebuilds the height
            // and the coordinates for the new mode.
            ptrFrameLayout.setOffsetToKeepHeaderWhileLoading(noMore ? 0 : -1);
        }
        requestLayout();
    }

    /**
     * 设置加载更多完成后的钩子
     */
    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        // Passing null detaches the hook from the stored frame; a non-null frame replaces the
        // stored one and receives the hook.
        if (this.ptrFrameLayout != null && ptrFrameLayout == null) {
            this.ptrFrameLayout.setLoadMoreCompleteHook(null);
            this.ptrFrameLayout = null;
        }
        if (ptrFrameLayout != null) {
            this.ptrFrameLayout = ptrFrameLayout;
            this.ptrFrameLayout.setLoadMoreCompleteHook(loadMoreCompleteHook);
        }
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // The progress drawable is not one of the view's own drawables, so its redraw requests are
        // turned into a full invalidate here; any other drawable gets the default handling.
        if (dr == progressDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    public void setColorSchemeColors(int[] colors) {
        progressDrawable.setColorSchemeColors(colors);
        invalidate();
    }

    private static int spToPx(Context context, float sp) {
        // Rounds to the nearest pixel: 15 sp at scaledDensity 3 gives 45.5, which truncates to 45.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
