/*
 * Draws a span's text as a tag: a rounded rectangle, filled or outlined, behind text drawn at the
 * span's own size and color. getSize measures the text at that size and stores the width in
 * textWidth. draw then uses that width for both the rectangle and the centered label, so draw
 * depends on getSize having run for the same text. The rectangle's height comes from the paint's
 * font metrics at draw time, while the label is drawn at textSize.
 */
package com.a5.mobile.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

public class TagBgSpan extends ReplacementSpan {
    /**
     * Stays 0 with the five-argument constructor; only the outlined-tag constructor sets it.
     */
    private int baselineOffset = 0;
    private int backgroundColor;
    private int textColor;
    private int textSize;
    private int cornerRadius;
    private boolean hollow;//空心圆角
    /**
     * Written by getSize and read by both drawing steps as the tag's width.
     */
    private int textWidth;

    /**
     * 空心圆角标签
     * @param textColor 文字颜色，同时作为边框颜色
     */
    public TagBgSpan(int textColor, int textSize, int cornerRadius, int baselineOffset) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = textColor;
        this.cornerRadius = cornerRadius;
        this.hollow = true;
        this.baselineOffset = baselineOffset;
    }

    /**
     * Unlike the other constructor, this one takes a separate background color and lets the caller
     * choose filled or outlined.
     */
    public TagBgSpan(int textSize, int textColor, int backgroundColor, int cornerRadius, boolean hollow) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.hollow = hollow;
    }

    @Override
    public int getSize(@NonNull Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       Paint.FontMetricsInt fm) {
        // Measured at the span's textSize, and cached for draw.
        float oldTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        textWidth = (int) paint.measureText(text, start, end);
        paint.setTextSize(oldTextSize);
        return textWidth;
    }


    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     @NonNull Paint paint) {
        // The background is drawn first so the label lands on top of it.
        drawBackground(canvas, x, y, paint);
        drawLabel(canvas, text, x, start, end, y, paint);
    }

    private void drawBackground(Canvas canvas, float x, int y, Paint paint) {
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float strokeWidth = paint.getStrokeWidth();
        // Spans from the ascent to the descent around baseline y, shifted right by the stroke
        // width plus half a pixel. For example, x 10, stroke 2 and textWidth 40 give left 12.5 and
        // right 52.5.
        RectF backgroundRect = new RectF(
                x + strokeWidth + 0.5f,
                y + fm.ascent,
                x + textWidth + strokeWidth + 0.5f,
                y + fm.descent);

        Paint.Style oldStyle = paint.getStyle();
        if(hollow){
            // The style is restored afterwards, so drawLabel draws its text with the paint's
            // original style.
            paint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
        paint.setStyle(oldStyle);
    }

    private void drawLabel(Canvas canvas,
                           CharSequence text,
                           float x,
                           int start,
                           int end,
                           int y,
                           Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // With center alignment, drawText places the text's middle at this x. For example, x 10
        // and textWidth 40 give centerX 30.
        int centerX = (int) x + textWidth / 2;
        final CharSequence charSequence = text.subSequence(start, end);

        float wordHeight = paint.descent() - paint.ascent();
        // Half the gap between the requested size and the font's measured height moves the
        // baseline. baselineOffset/2 is integer division, so an offset of 5 lifts the text by 2
        // pixels.
        float offsetY = (textSize - wordHeight) / 2.0f;
        canvas.drawText(charSequence.toString(), 0, charSequence.length(), centerX, y - offsetY - baselineOffset/2, paint);
    }
}
