/*
 * Draws a filled, anti-aliased black circle of radius 17 centered at (17, 17), so it touches the
 * view's top and left edges; setAlpha fades only the circle and triggers a redraw.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class QCSCircleView extends View {
    private float radius = 1.7f * 10;
    private Paint paint;

    private float centerX = radius;
    private float centerY = radius;

    public QCSCircleView(Context context) {
        this(context, null);
    }

    public QCSCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(0xff000000);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * An int overload, separate from View.setAlpha(float): it changes only the paint's alpha,
     * which Paint takes as 0 to 255, and leaves the view's own alpha unchanged.
     */
    public void setAlpha(int number) {
        if (null != paint) {
            paint.setAlpha(number);
        }
        invalidate();
    }
}
