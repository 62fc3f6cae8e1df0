/*
 * Shows a picture through an image matrix that the user can pan and pinch-zoom, while a square
 * frame centred in the view stays covered by it. onLayout fits the picture once per drawable.
 * Touch events feed the scale detector and then pan by the movement of the fingers' centroid.
 * After every pan or zoom, keepFrameCovered corrects the matrix before it is applied, and
 * clipBitmap renders the view and cuts the frame out of it.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the crop frame of {@link QCSImageLayout}: it can be moved and pinch-zoomed,
 * never so far that the square frame (the width less the horizontal padding on each side,
 * centred) shows anything but the picture; {@link #clipBitmap()} gives what the frame shows.
 */
public class QCSZoomNewImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MAX_SCALE = 4f;

    /**
     * The single transform from drawable to view coordinates; every change goes through it and is
     * then applied with setImageMatrix.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private int horizontalPadding;
    private float lastX;
    private float lastY;
    private int lastPointerCount;
    private boolean initialized;

    public QCSZoomNewImageView(Context context) {
        this(context, null);
    }

    public QCSZoomNewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    private RectF frame() {
        // The side is the width less the padding on both sides, and the square is centred in the
        // height: width 1080, padding 40 and height 1600 give side 1000 and top 300.
        float side = getWidth() - horizontalPadding * 2;
        float top = (getHeight() - side) / 2;
        return new RectF(horizontalPadding, top, horizontalPadding + side, top + side);
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds through the current matrix, giving where the picture sits in
        // the view.
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs once per drawable, and only when a drawable is set and the view has a width, since
        // the frame depends on the view size.
        if (!initialized && getDrawable() != null && getWidth() > 0) {
            initialized = true;
            // the picture starts just covering the frame, centred
            Drawable d = getDrawable();
            RectF frame = frame();
            // The larger ratio makes both sides at least the frame's: a 2000x1000 picture in a
            // 1000 frame gives max(0.5, 1.0) = 1.0, so its height just fills the frame.
            float scale = Math.max(frame.width() / d.getIntrinsicWidth(), frame.height() / d.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
                    (getHeight() - d.getIntrinsicHeight() * scale) / 2);
            setImageMatrix(matrix);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Clearing the flag and asking for layout makes onLayout fit the new picture.
        initialized = false;
        requestLayout();
    }

    /** keeps the frame covered: no smaller than the frame, no gap at its edges */
    private void keepFrameCovered() {
        RectF frame = frame();
        RectF rect = imageRect();
        if (rect.width() < frame.width() || rect.height() < frame.height()) {
            // Scales about the frame centre by the larger shortfall, so both sides reach the frame
            // before the gaps are closed.
            float scale = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            rect = imageRect();
        }
        float dx = 0;
        float dy = 0;
        // Once the picture is at least as large as the frame, only one edge per axis can leave a
        // gap; for example rect.left 60 with frame.left 40 gives dx = -20.
        if (rect.left > frame.left) {
            dx = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            dx = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            dy = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            dy = frame.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // A finger added or lifted moves the centroid at once. Restarting from the new centroid
        // keeps that jump from panning the picture.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                setImageMatrix(matrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count makes the next gesture restart from its own first centroid.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float[] values = new float[9];
        matrix.getValues(values);
        float current = values[Matrix.MSCALE_X];
        float factor = detector.getScaleFactor();
        Drawable d = getDrawable();
        // Zoom-in is capped at four times the starting cover scale; zoom-out is bounded by
        // keepFrameCovered. With a cover scale of 0.5 the cap is 2.0, and at a current 1.8 a
        // factor of 1.25 is cut to 2.0/1.8, about 1.11.
        float maxScale = MAX_SCALE * Math.max(frame().width() / d.getIntrinsicWidth(), frame().height() / d.getIntrinsicHeight());
        if (current * factor > maxScale) {
            factor = maxScale / current;
        }
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepFrameCovered();
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale calls.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** The part of the picture inside the frame, as a bitmap of the frame's size */
    public Bitmap clipBitmap() {
        // The whole view is drawn into an ARGB bitmap of its size. The frame's rectangle,
        // truncated to whole pixels, is then cut from it.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        RectF frame = frame();
        return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
    }
}
