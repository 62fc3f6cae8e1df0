/*
 * Overlays a crop frame: a translucent dark mask around a centered square whose side is the view
 * width minus twice the horizontal padding, outlined with a white stroke. The vertical margin is
 * recomputed on each draw from the current size, so the horizontal padding is the only value set
 * from outside.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class QCSImageBorderView extends View {

    private int horizontalPadding;
    private int verticalPadding;
    private int borderColor = Color.parseColor("#FFFFFF");
    private int borderWidth = 1;
    private Paint paint;
    private int innerWidth;

    public QCSImageBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 1 assigned at declaration is treated as dp and converted to pixels; at density 3 the
        // stroke becomes 3 pixels.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                borderWidth, getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public QCSImageBorderView(Context context) {
        this(context, null);
    }

    public QCSImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a 1080×1920 view with padding 60, the inner width is 960 and the vertical margin is
        // (1920 - 960) / 2 = 480, so the frame spans (60, 480) to (1020, 1440).
        innerWidth = getWidth() - horizontalPadding * 2;
        verticalPadding = (getHeight() - innerWidth) / 2;

        // The left and right strips run the full height and the top and bottom strips fill only
        // the space between them, so no area is darkened twice.
        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);
        // 左边的阴影
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        // 右边的阴影
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
                getHeight(), paint);
        // 上边的阴影
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
                verticalPadding, paint);
        // 下边的阴影
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding,
                getWidth() - horizontalPadding, getHeight(), paint);

        // 绘制白色矩形边框
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(horizontalPadding, verticalPadding, getWidth()
                        - horizontalPadding,
                getHeight() - verticalPadding, paint
        );

    }

    /**
     * The value is read on the next onDraw; this method does not request a redraw itself.
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }

}
