/*
 * Drawable that fills its area with a background colour and draws a bitmap centred in it, scaled
 * to fit within one third of the width and height while keeping its aspect ratio. Bounds come from
 * onBoundsChange, or from the canvas size if none were set. The paint carries only the alpha; the
 * colour filter is ignored.
 */
package com.a5.mobile.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class LollipopBelowImageLoadingDrawable extends Drawable {

    private int backgroundColor;
    private Bitmap bitmap;
    private Paint paint;
    /**
     * Stays empty until bounds are set; draw() then falls back to the full canvas.
     */
    private Rect boundsRect = new Rect();
    private Rect destRect = new Rect();

    public LollipopBelowImageLoadingDrawable(int backgroundColor, Bitmap bitmap) {
        this.backgroundColor = backgroundColor;
        this.bitmap = bitmap;
        paint = new Paint();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawColor(backgroundColor);
        int paddingLeft;
        int paddingTop;
        if (boundsRect.isEmpty()) {
            boundsRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        }
        // A recycled bitmap cannot be drawn, so only the background is shown in that case.
        if (bitmap != null && !bitmap.isRecycled()) {
            // Fit the bitmap into a third of the bounds, keeping its aspect ratio
            float widthUnit = boundsRect.width() / 3F;
            float heightUnit = boundsRect.height() / 3F;
            float wRatio = bitmap.getWidth() / widthUnit;
            float hRatio = bitmap.getHeight() / heightUnit;

            // The side with the larger ratio keeps its third and the other shrinks; bounds 300x300
            // and bitmap 200x100 give wRatio 2, hRatio 1, so the box is 100 wide and 100 / 2 = 50
            // high.
            if (wRatio > hRatio) {
                heightUnit = bitmap.getHeight() / wRatio;
            } else {
                widthUnit = bitmap.getWidth() / hRatio;
            }
            paddingLeft = (int) ((boundsRect.width() - widthUnit) / 2);
            paddingTop = (int) ((boundsRect.height() - heightUnit) / 2);
            // The same padding is taken from both sides, so the box stays centred; for the example
            // above the padding is 100 and 125, giving (100, 125, 200, 175).
            destRect.set(boundsRect.left + paddingLeft, boundsRect.top + paddingTop,
                    boundsRect.right - paddingLeft, boundsRect.bottom - paddingTop);
            // A null source rectangle means the whole bitmap is scaled into destRect.
            canvas.drawBitmap(bitmap, null, destRect, paint);
        }
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        boundsRect.set(bounds);
    }

    /**
     * Colour filters are ignored; neither the background nor the bitmap paint changes.
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getIntrinsicHeight() {
        // Size is the bitmap's pixel size, or 0 in each dimension when there is no bitmap.
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the background colour.
        return PixelFormat.TRANSLUCENT;
    }
}
