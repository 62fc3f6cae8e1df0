/*
 * Draws a span's text on a filled, rounded box that has horizontal padding on both sides and can
 * be taller than the text. The padding also serves as the corner radius.
 */
package com.a5.mobile.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 带圆角背景的文字标签
 */
public class TagRadiusBackgroundSpan extends ReplacementSpan {

    private int backgroundColor;
    private int padding;
    private int textColor;
    private int boxHeight = 0;
    private int width;

    public TagRadiusBackgroundSpan(int backgroundColor, int textColor, int padding, int boxHeight) {
        super();
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.textColor = textColor;
        this.boxHeight = boxHeight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // For example, padding 8 and text 50 wide give 66. draw reuses this stored width for the
        // box.
        width = (int) (padding * 2 + paint.measureText(text, start, end));
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // 底色
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果

        float wordHeight = paint.descent() - paint.ascent();
        // This is the extra height over the font's own height. The box grows upward by it, and the
        // baseline moves up by half. For example, boxHeight 40 and text height 30 add 10 above and
        // lift the text by 5.
        float offsetY = boxHeight - wordHeight;
        // 绘制圆角矩形
        canvas.drawRoundRect(new RectF(x, y + paint.ascent() - offsetY, x + width, y + paint.descent()), padding, padding, paint);


        // 正文
        paint.setColor(textColor);// 文字颜色
        canvas.drawText(text, start, end, x + padding, y - offsetY/2, paint);
    }
}
