/*
 * Replaces the covered characters with a fixed string: both measuring and drawing use only the
 * stored text and the caller's Paint.
 */
package com.a5.mobile.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

/**
 * 以固定文本替换所覆盖的文字进行绘制
 */
public class CommentAtSpan extends ReplacementSpan {

    private String text;

    public CommentAtSpan(String text) {
        super();
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Start and end are ignored, so the reserved width is the stored string's width however
        // many characters are covered; fm is left untouched.
        return (int) paint.measureText(this.text, 0, this.text.length());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.drawText(this.text, x, y, paint);
    }

}
