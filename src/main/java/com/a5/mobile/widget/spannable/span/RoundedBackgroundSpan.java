/*
 * Draws a span's text on a rounded rectangle filled with backgroundColor, then draws the text in
 * textColor, in place of normal rendering. The span is exactly as wide as its text, so the
 * rectangle fits the text with no padding.
 */
package com.a5.mobile.widget.spannable.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private int radius = 8;
    private int backgroundColor = 0;
    private int textColor = 0;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int radius) {
        super();
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // fm is not changed, so the line keeps the text's own ascent and descent.
        return Math.round(measureText(paint, text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // The rectangle covers the full line height from top to bottom and runs from x to x plus
        // the text width. For example, text 40 px wide at x 10 spans 10 to 50.
        RectF rect = new RectF(x, top, x + measureText(paint, text, start, end), bottom);
        paint.setColor(backgroundColor);
        // The background is painted first so the text lands on top of it. The shared paint keeps
        // textColor afterwards.
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
