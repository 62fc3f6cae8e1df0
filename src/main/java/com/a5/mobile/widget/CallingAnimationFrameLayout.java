/*
 * Draws translucent circles that grow out from a drop point, on top of the layout's children.
 * start() records a timestamp and posts a delayed message; the handler records another timestamp
 * and posts again, so a new ring begins every duration ms until stop() removes the pending
 * message. onDraw turns each timestamp into a radius, using the elapsed time and a speed it works
 * out lazily from the view size. It fades each ring by its radius, drops old rings, and redraws
 * every 10 ms while any rings remain.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：呼叫动画
 */
public class CallingAnimationFrameLayout extends FrameLayout {
    /**
     * attribute
     */
    private static final int FRAME_MESSAGE = 1;
    /**
     * Start times in ms of the rings now on screen, oldest first; onDraw removes expired entries.
     */
    private final List<Long> timestamps = new ArrayList<>();
    private final PointF dropPoint = new PointF(0f, 0f);
    /**
     * Gap in ms between new rings; start does nothing unless both this and dismissTime are above
     * zero.
     */
    private long duration = -1;
    private long dismissTime = -1;
    private int circleColor = -1;
    private int startAlpha = 17;
    private int endAlpha = 5;
    /**
     * Pixels per ms, with dismissTime as the time in ms for a ring to reach maxRadius; -1 marks it
     * stale so the next onDraw recomputes it.
     */
    private float speed = -1;
    private float maxRadius = -1;
    private Paint paint = new Paint();
    /**
     * Each message adds a ring and posts the next message, so the chain keeps itself going; this
     * Handler uses the looper of the thread that builds the view.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            scheduleRing();
        }
    };

    /**
     * constructor
     */
    public CallingAnimationFrameLayout(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; without this no rings would be drawn.
        setWillNotDraw(false);
    }

    public CallingAnimationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public CallingAnimationFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CallingAnimationFrameLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setWillNotDraw(false);
    }

    public void setDropPoint(PointF dropPoint) {
        if (!this.dropPoint.equals(dropPoint)) {
            this.dropPoint.set(dropPoint);
            this.speed = -1;
        }
    }

    public void setDismissTime(long dismissTime) {
        if (this.dismissTime != dismissTime) {
            this.dismissTime = dismissTime;
            this.speed = -1;
        }
    }

    public void setCircleColor(int circleColor) {
        if (circleColor != this.circleColor) {
            this.circleColor = circleColor;
        }
    }

    public void setDuration(long duration) {
        if (duration != this.duration) {
            this.duration = duration;
        }
    }

    public void start() {
        if (duration > 0 && dismissTime > 0) {
            // The first ring starts at once, and postInvalidate starts the drawing loop, which
            // onDraw then keeps going.
            scheduleRing();
            postInvalidate();
        }
    }

    public void setStartAlpha(int startAlpha) {
        if (this.startAlpha != startAlpha) {
            this.startAlpha = startAlpha;
        }
    }

    public void setEndAlpha(int endAlpha) {
        if (this.endAlpha != endAlpha) {
            this.endAlpha = endAlpha;
        }
    }

    /**
     * maxRadius becomes the distance to the farthest corner, cut to a whole number, so a ring just
     * covers the view when it gets there. Example: a 300 by 400 view with the drop point at its
     * top-left gives 500, and with dismissTime 2000 the speed is 0.25 px per ms. The first max
     * compares against -1, so the distance wins.
     */
    private void computeSpeed() {
        if (this.speed <= 0f) {
            this.speed = (long) Math.max(speed, distance(dropPoint.x, dropPoint.y, 0, 0));
            this.speed = (long) Math.max(speed, distance(dropPoint.x, dropPoint.y, 0, getHeight()));
            this.speed = (long) Math.max(speed, distance(dropPoint.x, dropPoint.y, getWidth(), 0));
            this.speed = (long) Math.max(speed, distance(dropPoint.x, dropPoint.y, getWidth(), getHeight()));
            this.maxRadius = speed;
            this.speed = speed / dismissTime;
        }
    }

    private double distance(float x, float y, float x1, float y1) {
        return Math.pow(Math.pow(Math.abs(x - x1), 2) + Math.pow(Math.abs(y - y1), 2), 0.5);
    }

    public void stop() {
        this.handler.removeMessages(CallingAnimationFrameLayout.FRAME_MESSAGE);
        this.timestamps.clear();
    }

    /**
     * method
     */
    private void scheduleRing() {
        this.timestamps.add(System.currentTimeMillis());
        this.handler.sendEmptyMessageDelayed(CallingAnimationFrameLayout.FRAME_MESSAGE, duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeSpeed();
        long now = System.currentTimeMillis();
        for (int i = 0; i < this.timestamps.size(); i++) {
            long timestamp = timestamps.get(i);
            long delta = now - timestamp;
            long runDistance = (long) (delta * speed);
            // A ring stays past maxRadius at endAlpha and is removed only once it is more than a
            // second past dismissTime, e.g. after about 3000 ms when dismissTime is 2000. The i--
            // keeps the loop on the element that shifts into this slot.
            if (runDistance > maxRadius && delta - dismissTime > 1000) {
                this.timestamps.remove(i--);
            } else {
                // Alpha fades linearly from startAlpha at the centre to endAlpha at maxRadius, and
                // stays at endAlpha past it. Example: 17 and 5 give 11 halfway out.
                float rate = (startAlpha - (startAlpha - endAlpha) * (Math.min(runDistance, maxRadius) / maxRadius));
                int alphaInt = (int) rate;
                // Shifts bind tighter than &, which binds tighter than |, so the computed alpha
                // replaces the color's own alpha byte: 17 with 0xFFFF0000 gives 0x11FF0000.
                int color = alphaInt << 24 | circleColor & 0xffffff;
                this.paint.setColor(color);
                this.paint.setAntiAlias(true);
                canvas.save();
                canvas.drawCircle(dropPoint.x, dropPoint.y, runDistance, paint);
                canvas.restore();
            }
        }
        if (!this.timestamps.isEmpty()) {
            // After stop() clears the timestamps, the loop ends on the next frame.
            postInvalidateDelayed(10L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the message chain so the handler does not keep adding rings to a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
