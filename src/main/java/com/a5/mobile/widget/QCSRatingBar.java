/*
 * Draws five vector stars side by side and, unless touch is turned off, sets a whole-star rating
 * from the touch position. Touches map x to a star index and go through setCountSelected, which
 * clamps the value, rounds it to half stars and invalidates. onDraw then paints each star grey and
 * overlays the gold star, clipped to its filled fraction. The listener hears only real changes.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating in half stars (3.5 fills three stars and a half). A tap
 * or a drag on the stars sets the rating and tells the {@link OnRatingChangeListener}.
 */
public class QCSRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float count);
    }

    protected static final int STAR_COUNT = 5;

    private float countSelected;
    private boolean touchable = true;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Size and gap are fixed in pixels at construction from 20dp and 6dp; at density 2 a star is
     * 40px and the gap 12px.
     */
    private final int starSize;
    private final int starSpacing;

    public QCSRatingBar(Context context) {
        this(context, null);
    }

    public QCSRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QCSRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (20 * density);
        starSpacing = (int) (6 * density);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    protected void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public float getCountSelected() {
        return countSelected;
    }

    /** Shows the rating, rounded down to half a star, between 0 and 5 */
    public void setCountSelected(float count) {
        // Clamps to 0..5, then floors to a half: 3.7 gives floor(7.4)/2 = 3.5, -1 gives 0 and 7
        // gives 5.
        count = Math.max(0, Math.min(STAR_COUNT, count));
        countSelected = (float) Math.floor(count * 2) / 2f;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural width is five stars plus four gaps plus padding (124dp without padding).
        // resolveSize lets an exact or smaller parent size win.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view that is not touchable or is disabled falls back to View's own handling, so touch
        // cannot change its rating.
        if (!touchable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // a touch anywhere on a star selects it whole: the rating set by hand is a whole number
            int count = (int) (x / (starSize + starSpacing)) + 1;
            // Each slot is a star plus its gap. At 40px and 12px, x = 110 gives 110/52 = 2, so
            // star 3. A touch just left of the stars truncates to 0 and one far right gives more
            // than 5; both are clamped to 1..5.
            count = Math.max(1, Math.min(STAR_COUNT, count));
            if (count != countSelected) {
                setCountSelected(count);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(countSelected);
                }
            }
            // Consuming every down, move and up keeps later events coming, so a drag keeps
            // updating the rating.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the row vertically inside the padded height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // The fraction of star i to fill: with 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, countSelected - i));
            if (fill > 0) {
                canvas.save();
                // The clip lets only the left part of the gold star show over the grey one.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.45f;
        // Ten points 36 degrees apart, starting straight up at -90 degrees, alternate between the
        // outer radius and an inner one at 45% of it to outline the star.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float px = (float) (cx + r * Math.cos(angle));
            float py = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }
}
