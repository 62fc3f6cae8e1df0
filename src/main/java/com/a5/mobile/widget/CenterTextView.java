/*
 * Draws its text centred, line by line, through a StaticLayout that is rebuilt from the current
 * text, text size and color whenever the view is resized.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {
    private TextPaint textPaint;
    private StaticLayout layout;

    public CenterTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        rebuildLayout();
    }

    private void rebuildLayout() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the layout wraps lines at the view's width.
        textPaint = new TextPaint(1);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        layout = new StaticLayout(getText(), textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER,
                1.0F, 0.0F, false);
    }

    @Override protected void onDraw(Canvas canvas) {
        // Replaces TextView's own drawing, so text or color set after the last resize shows only
        // after the size changes again.
        layout.draw(canvas);
    }
}
