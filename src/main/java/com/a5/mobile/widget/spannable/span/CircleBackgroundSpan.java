/*
 * Draws a span's text on top of a filled circle with the given color and radius, in place of the
 * span's normal rendering. getSize reports only the text's own width, so the circle adds no
 * horizontal space.
 */
package com.a5.mobile.widget.spannable.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class CircleBackgroundSpan extends ReplacementSpan {

    private int radius = 8;
    private int backgroundColor = 0;
    private int textColor = 0;

    public CircleBackgroundSpan(int backgroundColor, int textColor, int radius) {
        super();
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // fm is not changed, so the line keeps the height of the text.
        return Math.round(measureText(paint, text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        paint.setColor(backgroundColor);
        // The circle is centred on the span's left edge x at the baseline y. The shared paint is
        // left set to textColor after drawing.
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
