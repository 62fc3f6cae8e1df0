/*
 * Drawable for an image that is still loading, which lays out a looping figure in the centre of
 * its bounds and owns an AnimatorSet to run it. Its paths are built by buildPaths, either on a
 * bounds change or lazily in start(), from a radius of one tenth and a stroke of one fiftieth of
 * the shorter side. The animation methods act only on Lollipop and later; below that, alpha,
 * colour filter, opacity and bounds changes are passed to fallbackDrawable when one is set.
 */
package com.a5.mobile.drawable;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.reflect.Method;

public class ImageLoadingDrawable extends Drawable implements Animatable {

    private static final long duration = 1300L;
    private static Bitmap bitmap;

    /**
     * Null until buildPaths first runs; start() uses that null to detect that no geometry exists
     * yet.
     */
    private PathMeasure mainPathMeasure;
    private PathMeasure leftPathMeasure;
    private PathMeasure rightPathMeasure;

    private Drawable fallbackDrawable;

    private AnimatorSet animatorSet = new AnimatorSet();

    private Paint paint = new Paint();
    /**
     * Left and right x of the figure, the span computeAlpha maps across.
     */
    private int[] xRange = new int[]{0, 0};
    private float[] leftFraction = new float[]{0F, 0F};
    private float[] centerFraction = new float[]{0F, 0F};
    private float[] rightFraction = new float[]{0F, 0F};
    private int strokeWidth = 0;
    private int alpha = 255;

    public ImageLoadingDrawable(int color) {
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (alpha < 200) {
        }
    }

    /**
     * Maps an x position to an alpha that falls linearly from 255 at the left edge to 85 at the
     * right edge; with xRange {40, 60} and x = 50 it gives 255 - 170 / 20 * 10 = 170.
     */
    private int computeAlpha(float[] centerFraction) {
        return (int) (255 - 170 / ((xRange[1] - xRange[0]) * 1F) * (centerFraction[0] - xRange[0]));
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // The value is always stored; below Lollipop it is also copied to the fallback drawable.
        this.alpha = alpha;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && fallbackDrawable != null) {
            fallbackDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Below Lollipop with no fallback set, the filter goes to the paint instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && fallbackDrawable != null) {
            fallbackDrawable.setColorFilter(colorFilter);
        } else {
            paint.setColorFilter(colorFilter);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Drawable.onBoundsChange is protected, so it is reached by reflection; invoke
                // dispatches to the fallback's own override, and any failure, including a null
                // fallback, is swallowed.
                Method method = Drawable.class
                        .getDeclaredMethod("onBoundsChange", new Class[]{Rect.class});
                method.setAccessible(true);
                method.invoke(fallbackDrawable, bounds);
            } catch (Exception e) {

                //NOOP
            }

        } else {
            // The running animation is stopped first so that start() below resumes it against the
            // paths rebuilt for the new bounds.
            if (isRunning()) {
                stop();
            }
            // For bounds of 200x100 the radius is 100 / 10 = 10 and the stroke width 100 / 50 = 2,
            // using integer division.
            buildPaths(new Point(bounds.centerX(), bounds.centerY()), Math.min(bounds.width(), bounds.height()) / 10);
            strokeWidth = Math.min(bounds.width(), bounds.height()) / 50;
            start();
        }
    }

    @Override
    public int getOpacity() {
        // Below Lollipop the fallback's opacity is reported; otherwise -1, the value of
        // PixelFormat.OPAQUE.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && fallbackDrawable != null ? fallbackDrawable.getOpacity() : -1;
    }

    @Override
    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Covers start() being called before any bounds change: geometry is built from the
            // current bounds before the animation begins.
            if (mainPathMeasure == null) {
                Rect bounds = getBounds();
                buildPaths(new Point(bounds.centerX(), bounds.centerY()), Math.min(bounds.width(), bounds.height()) / 10);
                strokeWidth = Math.min(bounds.width(), bounds.height()) / 50;
                animatorSet.start();
            } else if (!isRunning()) {
                animatorSet.start();
            }
        }
    }

    @Override
    public void stop() {
        // On older releases both stop() and isRunning() do nothing useful, and isRunning() there
        // always returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && animatorSet != null && animatorSet.isRunning();
    }

    /**
     * Curve control points sit two thirds of the radius above or below centre; with centre (100,
     * 100) and radius 30, the left and right ends are (70, 100) and (130, 100) and the controls
     * lie at y 80 or 120.
     */
    private void buildPaths(Point center, int radius) {
        xRange[0] = center.x - radius;
        xRange[1] = center.x + radius;
        int centerX = center.x;
        int centerY = center.y;
        Point leftTop = new Point(centerX - radius, centerY - radius * 2 / 3);
        Point leftCenter = new Point(centerX - radius, centerY);
        Point leftBottom = new Point(centerX - radius, centerY + radius * 2 / 3);
        Point centerTop = new Point(centerX, centerY - radius * 2 / 3);
        Point centerBottom = new Point(centerX, centerY + radius * 2 / 3);
        Point rightTop = new Point(centerX + radius, centerY - radius * 2 / 3);
        Point rightCenter = new Point(centerX + radius, centerY);
        Point rightBottom = new Point(centerX + radius, centerY + radius * 2 / 3);
        Path p = new Path();
        p.moveTo(leftCenter.x, leftCenter.y);
        // Main path: from the left end it bends up to the centre, then down to the right end, an S
        // across the whole width.
        p.cubicTo(leftTop.x, leftTop.y, centerTop.x, centerTop.y, center.x, center.y);
        p.cubicTo(centerBottom.x, centerBottom.y, rightBottom.x, rightBottom.y, rightCenter.x, rightCenter.y);
        // forceClosed is false, so each measure covers only the open curve as drawn.
        mainPathMeasure = new PathMeasure(p, false);

        p = new Path();
        p.moveTo(center.x, center.y);
        // Left path: from the centre it curves down back to the left end, closing the left loop
        // with the first half of the main path.
        p.cubicTo(centerBottom.x, centerBottom.y, leftBottom.x, leftBottom.y, leftCenter.x, leftCenter.y);
        leftPathMeasure = new PathMeasure(p, false);

        p = new Path();
        p.moveTo(rightCenter.x, rightCenter.y);
        // Right path: from the right end it curves up back to the centre; with the other two paths
        // it completes a figure-eight.
        p.cubicTo(rightTop.x, rightTop.y, centerTop.x, centerTop.y, center.x, center.y);
        rightPathMeasure = new PathMeasure(p, false);
    }
}
