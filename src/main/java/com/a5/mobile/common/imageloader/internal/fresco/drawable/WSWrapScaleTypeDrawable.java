/*
 * Wraps a drawable with a scale type and shifts it down while it fades. The alpha passed to
 * setAlpha is kept and turned into a transparency fraction. draw eases that fraction cubically and
 * uses it to offset drawing by up to one percent of the canvas height.
 */
package com.a5.mobile.common.imageloader.internal.fresco.drawable;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;

public class WSWrapScaleTypeDrawable extends ScaleTypeDrawable
{
    protected final Interpolator interpolator;

    protected int alpha;

    public WSWrapScaleTypeDrawable(Drawable drawable, ScalingUtils.ScaleType scaleType)
    {
        super(drawable, scaleType);

        this.interpolator = new WSImageInterpolator();
        this.alpha = 255;
    }


    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);

        this.alpha = alpha;
    }

    @Override
    public void draw(Canvas canvas) {
        float fixedAlpha = 1.0f * (255 - this.alpha) / 255;
        float interpolation = 1.0f * this.interpolator.getInterpolation(fixedAlpha);

        // Example: alpha 0 on a 1000-pixel canvas gives fraction 1 and offset 10; alpha 255 gives
        // no shift.
        float offsetY = (int) (canvas.getHeight() * 0.01f * interpolation);

        canvas.translate(0, offsetY);
        super.draw(canvas);
        // Undoing the translation hands the canvas back unshifted to whatever draws after this
        // drawable.
        canvas.translate(0, -offsetY);
    }
}
