/*
 * A WSImageView with pinch zoom and drag. It keeps its own Matrix, which onDraw concatenates onto
 * the canvas, instead of changing the drawee. A pinch post-scales the matrix around the pinch
 * focus and records the total factor in currentScale. A drag translates the matrix only while
 * currentScale is at least 1, using per-axis factors from an OnScrollListener; the default
 * SimpleScrollListener slows movement that widens a gap past an edge. When a touch ends,
 * animateToBounds posts a ResetRunnable that either scales back to 1 while recentring, or slides
 * the content so no gap shows at an edge. Touch is not processed while that animation runs, and
 * loading new content or calling resetZoom cancels it and clears the matrix.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class WSZoomableImageView extends WSImageView {

    private static final String TAG = WSZoomableImageView.class.getSimpleName();

    /**
     * Applied on top of the drawee's own drawing, so zoom and pan never move the view's bounds or
     * its touch area.
     */
    Matrix imageMatrix;
    /**
     * Product of all scale factors applied since the last reset. It is tracked by hand, not read
     * back from the matrix, and the scale-back animation rewrites it each frame.
     */
    float currentScale;
    private PointF focusPoint;
    private RectF displayRect;
    private RectF baseRect;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * Eases only the edge-correction slide. The scale-back animation uses ResetRunnable's linear
     * default.
     */
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private boolean touchEnabled;
    /**
     * Non-null from the moment an animation is created until its last frame or a cancel.
     * onTouchEvent uses it to block input.
     */
    private Runnable currentAnimation;
    private static final long ANIMATION_DURATION = 200;
    private OnSingleTapListener singleTapListener;
    private OnScrollListener scrollListener;
    /**
     * Overshoot in pixels at which drag damping starts. The factor is 30 divided by the overshoot,
     * capped at 1, so 60 px past an edge halves drag speed.
     */
    private static final float SCROLL_FACTOR = 30;

    public WSZoomableImageView(Context context) {
        this(context, null);
    }

    public WSZoomableImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSZoomableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageMatrix = new Matrix();
        currentScale = 1.0f;
        touchEnabled = true;
        singleTapListener = null;
        scrollListener = null;
        focusPoint = new PointF();
        displayRect = new RectF();
        baseRect = new RectF();

        currentAnimation = null;

        ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to its previous onScale call, so multiplying
                // gives the total. Example: 1.1 then 1.2 leaves currentScale at 1.32.
                float scale = detector.getScaleFactor();
                currentScale *= scale;
                focusPoint.x = detector.getFocusX();
                focusPoint.y = detector.getFocusY();
                imageMatrix.postScale(scale, scale, focusPoint.x, focusPoint.y);
                invalidate();

                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
                // Only a zoom below 1 snaps back here. Edge correction for larger scales runs from
                // onTouchEvent on ACTION_UP or ACTION_CANCEL.
                if (currentScale < 1) {
                    animateToBounds();
                }
            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);

        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (singleTapListener != null) {
                    // A listener returning true consumes the tap. Otherwise the default result is
                    // returned.
                    if (singleTapListener.onSingleTap(event)) {
                        return true;
                    }
                }
                return super.onSingleTapConfirmed(event);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While zoomed out, drags still report handled but do not move the content.
                if (currentScale >= 1) {

                    float[] factors;
                    updateDisplayRect();

                    if (scrollListener != null) {
                        factors = scrollListener.computeScrollFactors(displayRect, baseRect, distanceX, distanceY);
                    } else {
                        factors = new float[]{1.0f, 1.0f};
                    }
                    // distanceX and distanceY are how far the finger moved since the last event,
                    // positive when it moves left or up. They are negated so the content follows
                    // the finger, then scaled per axis by the damping factors.
                    imageMatrix.postTranslate(-distanceX * factors[0], -distanceY * factors[1]);
                    invalidate();
                }

                return true;
            }
        };
        this.gestureDetector = new GestureDetector(context, gestureListener);
        // Set after both detectors exist. If setOnScrollListener(null) is called later, drags fall
        // back to factors of 1, and the finish callback in onTouchEvent is skipped.
        this.scrollListener = new SimpleScrollListener();
    }

    @Override
    public void loadImage(Uri uri, @Nullable Object callerContext) {
        // Resetting first drops any pending animation and starts the new image at identity.
        resetZoom();
        super.loadImage(uri, callerContext);
    }

    @Override
    public void setActualImageResource(int resourceId) {
        resetZoom();
        super.setActualImageResource(resourceId);
    }

    @Override
    public void setImageResource(int resId) {
        resetZoom();
        super.setImageResource(resId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the posted frame keeps a ResetRunnable from running after the view leaves the
        // window.
        if (currentAnimation != null) {
            removeCallbacks(currentAnimation);
            currentAnimation = null;
        }
    }

    /**
     * Builds at most one animation and posts it. Below scale 1 it scales back to 1 while moving
     * the content centre to the view centre. At scale 1 or above it slides the content by the gap
     * at whichever edges show one, and posts nothing if there is no gap.
     */
    private void animateToBounds() {
        if (currentScale < 1.0f) {
            updateDisplayRect();

            // bx is the content centre at the start, cx tracks that centre as it moves, ex is the
            // view centre it heads for, and bs is the starting scale.
            final PointF bx = new PointF(displayRect.centerX(), displayRect.centerY());
            final PointF cx = new PointF(bx.x, bx.y);
            final PointF ex = new PointF(getWidth() / 2, getHeight() / 2);
            final float bs = currentScale;

            currentAnimation = new ResetRunnable(ANIMATION_DURATION) {
                @Override
                protected void applyProgress(float m) {
                    float tx = m * (ex.x - bx.x);
                    float ty = m * (ex.y - bx.y);
                    // Each frame divides out the scale now applied around cx and moves cx back to
                    // bx, returning the matrix to its pre-animation placement. It then applies the
                    // new offset and scale afresh, so frames do not compound.
                    imageMatrix.postScale(1f / currentScale, 1f / currentScale, cx.x, cx.y);
                    imageMatrix.postTranslate(bx.x - cx.x, bx.y - cx.y);
                    imageMatrix.postTranslate(tx, ty);
                    cx.set(tx + bx.x, ty + bx.y);
                    // Linear blend from bs to 1. Example: bs 0.5 at progress 0.5 gives 0.75, and
                    // progress 1 gives exactly 1 with the centre on ex.
                    float cs = bs + (m * (1.0f - bs));
                    imageMatrix.postScale(cs, cs, cx.x, cx.y);
                    currentScale = cs;
                    invalidate();
                }
            };
        } else {
            float dx = 0.0f;
            float dy = 0.0f;
            updateDisplayRect();
            // At scale 1 or above the content is at least as large as the view, so a gap cannot
            // show at both opposite edges at once. Example: content left at 40 gives dx = -40.
            if (displayRect.left > baseRect.left) {
                dx = baseRect.left - displayRect.left;
            } else if (displayRect.right < baseRect.right) {
                dx = baseRect.right - displayRect.right;
            }
            if (displayRect.top > baseRect.top) {
                dy = baseRect.top - displayRect.top;
            } else if (displayRect.bottom < baseRect.bottom) {
                dy = baseRect.bottom - displayRect.bottom;
            }
            if (dy != 0 || dx != 0) {
                // lx holds the offset applied by the previous frame. It is undone before the new
                // partial offset is applied, so the total ends at exactly tdx and tdy.
                final PointF lx = new PointF(0, 0);
                final float tdx = dx;
                final float tdy = dy;
                currentAnimation = new ResetRunnable(ANIMATION_DURATION, interpolator) {
                    @Override
                    protected void applyProgress(float m) {
                        float sdx = tdx * m;
                        float sdy = tdy * m;
                        imageMatrix.postTranslate(-lx.x, -lx.y);
                        imageMatrix.postTranslate(sdx, sdy);
                        lx.set(sdx, sdy);
                        invalidate();
                    }
                };
            }
        }
        // currentAnimation is null on entry, because onTouchEvent returns early otherwise, so
        // nothing is posted when no animation was built.
        if (currentAnimation != null) {
            post(currentAnimation);
        }
    }

    /**
     * Cancels any pending animation, sets the matrix back to identity and resets currentScale to
     * 1, then redraws.
     */
    public void resetZoom() {
        if (currentAnimation != null) {
            removeCallbacks(currentAnimation);
            currentAnimation = null;
        }
        imageMatrix.reset();
        currentScale = 1.0f;
        invalidate();
    }

    private void updateDisplayRect() {
        // baseRect is the view's bounds in its own coordinates, displayRect the same bounds mapped
        // through imageMatrix. Both are reused fields handed to the scroll listener, so it must
        // not keep them.
        displayRect.set(0, 0, getWidth(), getHeight());
        baseRect.set(displayRect);
        imageMatrix.mapRect(displayRect);
    }

    public void setEnableTouch(boolean enableTouch) {
        touchEnabled = enableTouch;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // Gestures run only when both the custom touch flag and the view's enabled state allow
        // them. Otherwise events go straight to the base class.
        if (touchEnabled && isEnabled()) {
            if (currentAnimation != null) {
                // Returning false while an animation runs, without passing the event to super,
                // means a gesture whose ACTION_DOWN arrives now gets no further events.
                return handled;
            }
            handled = this.scaleDetector.onTouchEvent(event);
            // The gesture detector is fed only when no pinch is in progress, so a pinch does not
            // also pan or count as a tap.
            if (!this.scaleDetector.isInProgress()) {
                handled |= this.gestureDetector.onTouchEvent(event);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (scrollListener != null) {
                            // The listener gets freshly mapped rectangles before any snap-back
                            // animation starts.
                            updateDisplayRect();
                            scrollListener.onScrollFinished(displayRect, baseRect);
                        }
                        animateToBounds();
                        break;
                }
            }
        }
        if (!handled) {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restoreToCount keep the matrix from affecting anything drawn on the canvas
        // after this view.
        int restore = canvas.save();
        canvas.concat(imageMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(restore);
    }

    public interface OnScrollListener {

        /**
         * Returns multipliers for the x and y drag distances. The rectangles are reused fields and
         * change on the next update.
         */
        public float[] computeScrollFactors(RectF displayRect, RectF maxRect, float distanceX, float distanceY);

        public void onScrollFinished(RectF displayRect, RectF maxRect);
    }

    public interface OnSingleTapListener {

        /**
         * Return true to consume the tap.
         */
        public boolean onSingleTap(MotionEvent event);
    }

    /**
     * Time-based driver. The first run records the start time. Each run computes elapsed time over
     * duration, clamped to 1, applies the interpolated progress, and posts itself again until
     * progress reaches 1. Example: 100 ms into a 200 ms run gives 0.5 before interpolation.
     */
    abstract class ResetRunnable implements Runnable {

        private final long mDuration;
        private final Interpolator mInterpolator;
        private long mStartTime = -1;

        public ResetRunnable(long duration) {
            mDuration = duration;
            mInterpolator = new LinearInterpolator();
        }

        public ResetRunnable(long duration, Interpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
        }

        @Override
        public void run() {
            long current = System.currentTimeMillis();
            if (mStartTime < 0) {
                mStartTime = current;
            }
            float m = ((current - mStartTime) * 1.0f) / mDuration;
            if (m > 1.0f) {
                m = 1.0f;
            }
            applyProgress(mInterpolator.getInterpolation(m));
            if (m < 1.0f) {
                post(this);
            } else {
                // Clearing this re-enables touch handling in onTouchEvent.
                currentAnimation = null;
            }
        }

        protected abstract void applyProgress(float progress);
    }

    public static class SimpleScrollListener implements OnScrollListener {

        /**
         * One array is returned from every call and overwritten each time, so callers must read it
         * before the next call.
         */
        protected final float[] dampingFactors;

        public SimpleScrollListener() {
            this.dampingFactors = new float[2];
        }

        @Override
        public float[] computeScrollFactors(RectF displayRect, RectF maxRect, float distanceX, float distanceY) {
            float dx = -distanceX;
            float dy = -distanceY;
            float cx = 1;
            float cy = 1;
            // Damping applies only when the move would widen a gap that already shows. Example: a
            // 15 px gap gives 30/15 = 2, capped to 1, so no damping. A 120 px gap gives 0.25.
            if (dx > 0) {
                if (displayRect.left > maxRect.left) {
                    cx = SCROLL_FACTOR * Math.abs(1 / (displayRect.left - maxRect.left));
                }
            } else if (displayRect.right < maxRect.right) {
                cx = SCROLL_FACTOR * Math.abs(1 / (displayRect.right - maxRect.right));
            }
            if (dy > 0) {
                if (displayRect.top > maxRect.top) {
                    cy = SCROLL_FACTOR * Math.abs(1 / (displayRect.top - maxRect.top));
                }
            } else if (displayRect.bottom < maxRect.bottom) {
                cy = SCROLL_FACTOR * Math.abs(1 / (displayRect.bottom - maxRect.bottom));
            }
            if (cx > 1) {
                cx = 1;
            }
            if (cy > 1) {
                cy = 1;
            }
            dampingFactors[0] = cx;
            dampingFactors[1] = cy;
            return dampingFactors;
        }

        @Override
        public void onScrollFinished(RectF displayRect, RectF maxRect) {
            // don't do anything here.
        }
    }
}
