/*
 * Draws a centred row of equal dots, one per page, with the dot at index in the focus colour and
 * every other dot in the unfocus colour. Each setter stores its value and requests a redraw.
 * setTotal also requests a new layout, because the measured width depends on the dot count, and it
 * resets index to 0 when index would fall outside the new count.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page; the dot of the current page is drawn in the focus colour.
 */
public class IndicatorView extends View {

    private int total;
    private int index;
    private int focusColor = Color.WHITE;
    private int unfocusColor = Color.parseColor("#80FFFFFF");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are fixed in pixels when the view is built, from 3 dp and 8 dp; at density 2
     * they are 6 px and 16 px.
     */
    private final float radius;
    private final float spacing;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setTotal(int total) {
        this.total = Math.max(0, total);
        // Only setTotal pulls index back into range; setIndex stores any value, and an index that
        // matches no dot leaves every dot in the unfocus colour.
        if (index >= this.total) {
            index = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getTotal() {
        return total;
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        invalidate();
    }

    public void setUnfocusColor(int unfocusColor) {
        this.unfocusColor = unfocusColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is total diameters plus total−1 gaps plus padding; 4 dots at density 2 give 4·12 +
        // 3·16 = 96 px. resolveSize lets the parent's spec cap or replace the width and height.
        int width = (int) (getPaddingLeft() + getPaddingRight() + total * radius * 2 + Math.max(0, total - 1) * spacing);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total <= 0) {
            return;
        }
        // The row is centred in the actual width, which may differ from the measured one; x starts
        // at the centre of the first dot and then steps one diameter plus one gap per dot.
        float contentWidth = total * radius * 2 + (total - 1) * spacing;
        float x = (getWidth() - contentWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < total; i++) {
            paint.setColor(i == index ? focusColor : unfocusColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }
}
