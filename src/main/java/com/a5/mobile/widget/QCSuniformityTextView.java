/*
 * Draws multi-line text itself, character by character, so that each full line spans the content
 * width. Layouts of one line or none use the normal TextView drawing. Line breaks come from the
 * TextView's own Layout, and the spacing is worked out per line from the paint's measured width.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose full lines are spread evenly over the view's width (the last line and lines
 * ending in a line break keep their natural spacing).
 */
public class QCSuniformityTextView extends TextView {

    public QCSuniformityTextView(Context context) {
        super(context);
    }

    public QCSuniformityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QCSuniformityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= 1) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Colour and drawable state are set on the paint here because the text is drawn with that
        // paint directly rather than through TextView's drawing.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = getText().toString();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.substring(start, end);
            // Layout baselines are relative to the text area, so the top padding is added.
            float baseline = layout.getLineBaseline(i) + getExtendedPaddingTop();
            float x = getCompoundPaddingLeft();
            boolean last = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            if (last || line.length() <= 1) {
                canvas.drawText(line, x, baseline, paint);
                continue;
            }
            // The free width is split over the gaps between code points: width 300 and a line
            // measuring 240 with 7 code points give (300-240)/6 = 10px after each.
            float gap = (width - paint.measureText(line)) / (line.codePointCount(0, line.length()) - 1);
            // Stepping by code point keeps surrogate pairs whole.
            for (int c = 0; c < line.length(); c = line.offsetByCodePoints(c, 1)) {
                String ch = line.substring(c, line.offsetByCodePoints(c, 1));
                canvas.drawText(ch, x, baseline, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
