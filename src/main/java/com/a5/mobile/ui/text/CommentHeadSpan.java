/*
 * Draws the covered text itself in bold and a fixed color using the caller's Paint. It puts the
 * typeface and color back afterwards, so later text drawn with the same Paint is unaffected.
 */
package com.a5.mobile.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

/**
 * 以粗体及指定颜色绘制所覆盖的文字
 */
public class CommentHeadSpan extends ReplacementSpan {

    private int color;
    /**
     * Built once per span and used for both measuring and drawing, so the reserved width matches
     * the painted glyphs.
     */
    private Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

    public CommentHeadSpan(int color){
        super();
        this.color = color;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // Measures with the bold typeface because bold glyphs are wider, then restores the
        // original so the shared Paint is left unchanged.
        Typeface oldTypeface = paint.getTypeface();
        paint.setTypeface(boldTypeface);
        int width = (int) paint.measureText(text, start, end);
        paint.setTypeface(oldTypeface);

        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();
        Typeface oldTypeface = paint.getTypeface();

        paint.setColor(color);
        paint.setTypeface(boldTypeface);
        canvas.drawText(text, start, end, x, y, paint);

        paint.setTypeface(oldTypeface);
        paint.setColor(oldColor);
    }

}
