/*
 * Draws progress as a dashed arc on a Canvas. The constructor fixes the color, stroke width, ratio
 * and max, and builds a dashed stroke Paint. setRange must run before draw, because it is what
 * creates arcBounds from the given size. setProgress turns a score into a sweep angle. The arc
 * starts at 270 degrees, the top of the oval, and Canvas.drawArc sweeps it clockwise.
 */
package com.a5.mobile.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

public class ProgressPainterImp implements ProgressPainter {

    private Paint paint;
    private int color = Color.RED;

    private float ratio;
    private float max;

    private float startAngle = 270;
    private float sweepAngle = 0;

    private RectF arcBounds;
    private int strokeWidth = 48;
    private int width;
    private int height;
    private float inset;
    private int dashOn = 5;
    private int dashOff = 8;
    private float arcOffset = 45f;

    public ProgressPainterImp(int color, float ratio, float max, int strokeWidth) {
        this.color = color;
        this.ratio = ratio;
        this.max = max;
        this.strokeWidth = strokeWidth;
        this.init();
    }

    private void init() {
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Dashes are 5px on and 8px off, starting 8px into the pattern.
        paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, dashOff)); //设置虚线样式
    }

    private void initBounds() {
        arcBounds = new RectF();
        // Example: a stroke of 48 gives an inset of 81.6px on each side, and the top is pushed
        // down another 45px.
        inset = strokeWidth * 1.7f;
        arcBounds.set(inset, inset + arcOffset, width - inset, height - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getMax() {
        return max;
    }

    @Override
    public void setMax(float max) {
        this.max = max;
    }

    @Override
    public void setProgress(float score) {
        final float maxAngle = 359.8f;
        // Example: with max 100, a score of 50 gives 179.9 degrees; using 359.8 keeps a full score
        // just short of a closed ring.
        this.sweepAngle = maxAngle * score / max;
    }

    @Override
    public void setRange(int height, int width) {
        this.width = width;
        this.height = height;
        initBounds();
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        // Updates the paint as well, so the new color shows on the next draw.
        paint.setColor(color);
    }
}
