/*
 * Paints a rounded rectangle in a fill color behind the TextView's text on every draw. The fill
 * color and corner radius come from the qcs_round_textview attributes, with defaults of
 * common_green and 8 pixels. setBackgroundColor replaces only the fill color that this drawing
 * uses.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;

public class QCSFilletView extends TextView {

    private int fillColor = 0;
    private int cornerRadius = 0;
    private Context context;

    public QCSFilletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw so the text lands on top of the rectangle.
        drawRoundedBackground(canvas, getMeasuredWidth(), getMeasuredHeight(), this);
        super.onDraw(canvas);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.qcs_round_textview);
        // Indices 0 and 1 are positions in the qcs_round_textview styleable array, so they follow
        // the order in which its attributes are declared.
        this.fillColor = attributes.getColor(0, getResources().getColor(R.color.common_green));
        this.cornerRadius = (int) attributes.getDimension(1, (float) 8.0);
        attributes.recycle();
    }

    public void drawRoundedBackground(Canvas canvas, int width, int height, View view) {
        // A zero-sized view draws nothing; a new Paint and RectF are created on every draw.
        if (width > 0 && height > 0) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            paint.setColor(fillColor);
            canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only stores the color, which the rectangle uses on the next onDraw; the view's platform
        // background is not set.
        this.fillColor = color;
    }
}
