/*
 * Shows a loading indicator by drawing the payment_loading bitmap twice per frame, with the second
 * copy turned by an angle that swings with an animator. A 0-to-1 ValueAnimator of 1800 ms is
 * created on the first measure that yields a new radius. It loops until finish() caps its repeats,
 * and its updates set startAngle and arcFraction and invalidate. Its end calls the
 * OnEndedListener. Attaching starts the animator again and detaching cancels it.
 */
package com.a5.mobile.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.a5.mobile.R;

public class CheckOrderStatusLoadingView extends View
        implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    static final int START_ANGLE = 315;
    static final int FULL_SWEEP = 720;

    /**
     * the radius,default radius is min(w/2, h/2)
     */
    private int radius = -3;
    /**
     * center point
     */
    private Point center = new Point();
    /**
     * Moved forward by onAnimationUpdate; onDraw derives the back and front start angles from it.
     */
    private int startAngle = START_ANGLE;
    /**
     * Rises from 0 to 1 over the first half of each cycle and falls back to 0 over the second
     * half.
     */
    private float arcFraction = 0;
    private Paint paint = new Paint();
    private RectF bounds = new RectF();
    private ValueAnimator animator = null;
    private int strokeWidth = 5;
    private int backCircleColor = Color.WHITE;
    private int frontCircleColor = Color.GREEN;

    /**
     * If the animator does not exist yet when this is set, updateBounds creates it with one repeat
     * instead of infinite repeats.
     */
    private boolean finishing = false;
    private OnEndedListener endedListener = null;

    Bitmap bitmap ;
    public interface OnEndedListener {
        void onEnded();
    }

    public CheckOrderStatusLoadingView(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        BitmapDrawable bmpDraw=(BitmapDrawable)context.getResources().getDrawable(R.drawable.payment_loading);
        bitmap=bmpDraw.getBitmap();
    }

    /**
     * The check compares against the stored width, then stores it, applies it to the paint and refreshes bounds.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            paint.setStrokeWidth(strokeWidth);
            // -3 can never equal a computed radius, so updateBounds passes its early return and
            // rebuilds the bounds with the new stroke.
            radius = -3;
            updateBounds();
        }
    }

    public void setBackCircleColor(int backCircleColor) {
        if (backCircleColor != this.backCircleColor) {
            this.backCircleColor = backCircleColor;
        }
    }

    public void setFrontCircleColor(int frontCircleColor) {
        if (frontCircleColor != this.frontCircleColor) {
            this.frontCircleColor = frontCircleColor;
        }
    }

    /**
     * Capping the repeats lets a running animator run out instead of looping, so onAnimationEnd
     * reaches the listener.
     */
    public void finish() {
        finishing = true;
        if (animator != null) {
            animator.setRepeatCount(1);
        }
    }

    public void setOnEndedListener(OnEndedListener onEndedListener) {
        this.endedListener = onEndedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateBounds();
    }

    private void updateBounds() {
        // Before the first measure the size is zero, and nothing is set up.
        if (getMeasuredWidth() <= 0 || getMeasuredHeight() <= 0) {
            return;
        }
        int oldRadius = radius;
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
        // An unchanged radius means the bounds and the animator are already current, so repeated
        // measures of the same size do no work.
        if (oldRadius == radius) {
            return;
        }
        this.center.set(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        int halfOfStrokeWidth = strokeWidth / 2;
        // Example: a 100 by 80 view with stroke 5 gives radius 40, centre (50, 40), half stroke 2,
        // and bounds from (12, 2) to (88, 78).
        bounds.set(center.x - radius + halfOfStrokeWidth, center.y - radius + halfOfStrokeWidth,
                center.x + radius - halfOfStrokeWidth, center.y + radius - halfOfStrokeWidth);
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0F, 1F);
            animator.setDuration(1800);
            animator.addListener(this);
            if (finishing) {
                animator.setRepeatCount(1);
            } else {
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
            }
            animator.addUpdateListener(this);
        }
        // A view measured before it is attached does not start here; onAttachedToWindow starts it
        // instead.
        if (ViewCompat.isAttachedToWindow(this) && !animator.isRunning()) {
            animator.start();
        }
    }

    private void drawArc(Canvas canvas, int color, int fromAngle, int toAngle) {
        paint.setColor(color);
        // The bitmap is centred across the width at the top. The rotation pivots on the horizontal
        // centre at half the bitmap's height and applies to everything drawn later in this frame,
        // so the second call's bitmap appears turned by the first call's angle.
        canvas.drawBitmap(bitmap,getWidth()/2-bitmap.getWidth()/2,0,this.paint);
        canvas.rotate(toAngle-fromAngle, getWidth() /2, bitmap.getHeight()/2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && !animator.isRunning()) {
            // Removing before adding keeps exactly one update listener, since detaching removes
            // them all.
            animator.removeUpdateListener(this);
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            // Cancelling also ends the animator, so the OnEndedListener fires on detach as well.
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only to minus from reaches drawArc's rotation, so the start angles cancel and the second
        // bitmap copy is turned by backAngle. Example: arcFraction 0.25 gives backAngle 270, so
        // the second copy is drawn at 270 degrees.
        int backAngle = (int) (360F * (1F - arcFraction));
        int frontAngle = (int) (360F * arcFraction);
        int backStartAngle = ((startAngle - 180) + 360) % 360;
        int frontStartAngle = (startAngle + 360) % 360;
        drawArc(canvas, backCircleColor,backStartAngle - backAngle / 2,backStartAngle +backAngle / 2);
        drawArc(canvas, frontCircleColor, frontStartAngle - frontAngle / 2,frontStartAngle + frontAngle / 2);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        float fraction = value / 1f;
        // Two full turns per cycle, wrapped into 0 to 359. Example: value 0.25 gives 315 + 180 =
        // 495, which wraps to 135, and arcFraction 0.5.
        startAngle =  START_ANGLE + (int) (FULL_SWEEP * fraction);
        startAngle = startAngle % 360;
        if (value < 0.5f) {
            arcFraction = (float)(value/0.5);
        } else if (value > .5f) {
            arcFraction = (float)((1-value)/0.5);
        } else {
            arcFraction = 1f;
        }

        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (endedListener != null) {
            endedListener.onEnded();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
