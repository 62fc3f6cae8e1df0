/*
 * Draws a stroked ring and, once the result is success or failure, animates a colored arc sweeping
 * around it while a check mark or a cross is drawn in step. One 900 ms ValueAnimator from 0 to 1
 * drives the shared progress field; each update repaints, and onDraw derives from it both the arc
 * angle and how much of the mark's path to draw. The animator is created only after a measure
 * gives a non-empty rect, and is started only while attached and while progress is still zero, so
 * onMeasure, onAttachedToWindow and setResult each try to start it. When the animation ends the
 * optional OnEndedListener is notified.
 */
package com.a5.mobile.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class OrderStatusView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 2;

    private Paint paint = new Paint();
    private ValueAnimator animator = null;
    /**
     * Current animator value from 0 to 1; zero means the run has not begun, which startAnimation
     * checks so a run that has finished is not started again.
     */
    private float progress = 0;
    /**
     * Square bounds of the ring, inset by half the stroke so the stroke stays inside the view;
     * empty until the view has been measured.
     */
    private RectF arcRect = new RectF(0, 0, 0, 0);
    private int strokeWidth = 5;
    /**
     * Zero means no result yet: no mark is drawn and startAnimation does nothing until
     * RESULT_SUCCESS or RESULT_FAILURE is set.
     */
    private int result = 0;
    private int backColor = Color.WHITE;
    private int successColor = Color.GREEN;
    private int failColor = Color.RED;
    private Path pathA = new Path();
    private Path pathB = new Path();
    private Path segmentA = new Path();
    private Path segmentB = new Path();
    private PathMeasure measureA = new PathMeasure();
    private PathMeasure measureB = new PathMeasure();
    private OnEndedListener endedListener;

    public OrderStatusView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Centers a square whose side is the shorter view side, then insets it by strokeWidth / 2.
     * Example: a 200 x 100 view with stroke 5 gives cx 100, cy 50, radius 50, inset 2, so the rect
     * is (52, 2, 148, 98).
     */
    private void updateRect() {
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            final float cx = getMeasuredWidth() / 2;
            final float cy = getMeasuredHeight() / 2;
            final int radius = (int) Math.min(cx, cy);
            final int inset = strokeWidth / 2;
            arcRect.set(cx - radius + inset, cy - radius + inset,
                    cx + radius - inset, cy + radius - inset);
        } else {
            // An empty rect keeps startAnimation from creating the animator before the view has a
            // size.
            arcRect.setEmpty();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure so a size change moves the ring, and tries to start the animation
        // since only now can the rect be non-empty.
        updateRect();
        startAnimation();
    }

    private void startAnimation() {
        if (result == RESULT_SUCCESS || result == RESULT_FAILURE){
            // The animator is built once, and only after the rect has a size.
            if (animator == null && !arcRect.isEmpty()) {
                animator = ValueAnimator.ofFloat(0, 1).setDuration(900);
                animator.addListener(this);
                animator.addUpdateListener(this);
            }
            // Update listeners are removed and re-added before starting because
            // onDetachedFromWindow removes them when it cancels a running animation.
            if (ViewCompat.isAttachedToWindow(this) && animator != null && 0 == progress && !animator.isRunning()) {
                animator.removeAllUpdateListeners();
                animator.addUpdateListener(this);
                animator.start();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full background ring is drawn first so the colored arc and the mark are painted over
        // it.
        drawArc(canvas, backColor, 0, 360);
        // Sweep in whole degrees, e.g. progress 0.5 gives 180.
        int angle = (int) (progress * 360);
        // With no result set, no mark is drawn but the arc still uses successColor.
        int color = successColor;
        if (result == RESULT_SUCCESS) {
            paint.setColor(color);
            drawCheck(canvas);
        } else if (result == RESULT_FAILURE) {
            color = failColor;
            paint.setColor(color);
            drawCross(canvas);
        }
        // The arc starts at -45 degrees; drawArc turns the end angle into a sweep, e.g. progress
        // 0.5 draws from -45 to 135, a sweep of 180.
        drawArc(canvas, color, -45, angle - 45);
    }

    private void drawCheck(Canvas canvas) {
        // Points are fractions of the rect's shorter side measured from its top-left corner, so
        // the mark scales with the ring.
        float len = Math.min(arcRect.width(), arcRect.height());
        pathA.reset();
        segmentA.reset();
        pathA.moveTo(arcRect.left + len * 0.26f, arcRect.top + len * 0.50f);
        pathA.lineTo(arcRect.left + len * 0.46f, arcRect.top + len * 0.69f);
        pathA.lineTo(arcRect.left + len * 0.74f, arcRect.top + len * 0.40f);
        // setPath binds the measure to the path just rebuilt, and getSegment copies its first
        // progress fraction into segmentA, starting with a moveTo.
        measureA.nextContour();
        measureA.setPath(pathA, false);
        measureA.getSegment(0, measureA.getLength() * progress, segmentA, true);
        canvas.drawPath(segmentA, paint);
    }

    /**
     * Splits progress between two strokes: the first stroke uses the first half, the second the
     * second half. Example: progress 0.25 gives A 0.5 and B 0; progress 0.75 gives A 1 and B 0.5.
     */
    private void drawCross(Canvas canvas) {
        // draw in two steps
        float progressA = progress >= 0.5f ? 1 : progress / 0.5f,
                progressB = progress <= 0.5f ? 0 : ((progress - 0.5f) / 0.5f);
        float len = Math.min(arcRect.width(), arcRect.height());
        pathA.reset();
        pathB.reset();
        segmentA.reset();
        segmentB.reset();
        pathA.moveTo(arcRect.left + len * 0.66f, arcRect.top + len * 0.34f);
        pathA.lineTo(arcRect.left + len * 0.34f, arcRect.top + len * 0.66f);
        pathB.moveTo(arcRect.left + len * 0.34f, arcRect.top + len * 0.34f);
        pathB.lineTo(arcRect.left + len * 0.66f, arcRect.top + len * 0.66f);
        measureA.nextContour();
        measureA.setPath(pathA, false);
        measureA.getSegment(0, measureA.getLength() * progressA, segmentA, true);
        canvas.drawPath(segmentA, paint);
        measureB.nextContour();
        measureB.setPath(pathB, false);
        measureB.getSegment(0, measureB.getLength() * progressB, segmentB, true);
        canvas.drawPath(segmentB, paint);
    }

    /**
     * Sets the paint color as a side effect, so onDraw sets the color again before drawing the
     * mark.
     */
    private void drawArc(Canvas canvas, int arcColor, int startAngle, int endAngle) {
        paint.setColor(arcColor);
        canvas.drawArc(arcRect, startAngle, endAngle - startAngle, false, paint);
    }

    /**
     * Stroke style makes arcs and paths outlines; the width here must match strokeWidth, which
     * updateRect also uses for the inset.
     */
    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * None of the color setters invalidates the view; a new color shows on the next draw.
     */
    public void setSuccessFrontColor(int color) {
        if (color != successColor) {
            successColor = color;
        }
    }

    public interface OnEndedListener {
        /**
         * animation ended
         */
        void onEnded();
    }

    public void setOnEndedListener(OnEndedListener endedListener) {
        this.endedListener = endedListener;
    }

    public void setFailFrontColor(int color) {
        if (color != failColor) {
            failColor = color;
        }
    }

    public void setBackColor(int color) {
        if (color != backColor) {
            backColor = color;
        }
    }

    /**
     * Only a change of result tries to start the animation; setting the same value again does
     * nothing.
     */
    public void setResult(int result) {
        if (this.result != result) {
            this.result = result;
            startAnimation();
        }
    }

    /**
     * Updates the paint width and the rect inset together so the thicker stroke stays inside the
     * view; no redraw is requested.
     */
    public void setStrokeWidth(int width) {
        if (this.strokeWidth != width) {
            this.strokeWidth = width;
            paint.setStrokeWidth(this.strokeWidth);
            updateRect();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running animator is cancelled.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching can start the animation when a result was set and the view was measured before
        // attach.
        startAnimation();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is a Float from 0 to 1 that becomes the shared progress.
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is optional.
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
