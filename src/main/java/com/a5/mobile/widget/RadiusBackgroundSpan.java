/*
 * A text span that draws its characters in textColor over a rounded rectangle in backgroundColor.
 * The rectangle is padded by radius on each side, and radius is also the corner radius.
 */
package com.a5.mobile.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;
    private int radius;
    private int width;

    public RadiusBackgroundSpan(int backgroundColor, int textColor, int radius) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Width is the text width plus radius on both sides, e.g. 40 px of text with radius 6
        // gives 52. It is stored because draw uses it, so draw relies on getSize having run first.
        width = (int) (paint.measureText(
                text, start, end) + radius * 2);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        // The box spans the font's ascent to descent around the baseline y, and the text starts
        // radius in from the box's left edge.
        RectF rect = new RectF(x, y + paint.ascent(),x + width ,y + paint.descent());
        canvas.drawRoundRect(rect,radius,radius,paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end,x+radius, y, paint);
        // The paint's original color is put back because the same Paint goes on to draw the rest
        // of the text.
        paint.setColor(color);

    }

}
