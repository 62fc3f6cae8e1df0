/*
 * Shows a loaded bitmap with a 300 ms entry effect that starts by itself on its first draw once
 * the drawable has a callback. The animator's value becomes progress; each frame shifts the bitmap
 * down by a small share of the canvas height and lowers its alpha as progress grows, then restores
 * the canvas and paint. If the callback is removed mid-animation, the next update stops the
 * animator so it does not keep running for a detached view.
 */
package com.a5.mobile.drawable;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import com.a5.mobile.common.imageloader.internal.fresco.drawable.WSImageInterpolator;

public class ImageLoadSuccessDrawable extends BitmapDrawable implements Animatable {

    /**
     * A negative value means the animation has not run yet; draw() treats that as the cue to start
     * it.
     */
    private float progress = -1.0F;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);

    public ImageLoadSuccessDrawable(Bitmap bitmap) {
        super(bitmap);
        this.animator.setInterpolator(new WSImageInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // The base interpolator gets 1 - input, so its curve is played from its end back
                // to its start.
                return super.getInterpolation(1.0F - input);
            }
        });
        this.animator.setDuration(300L);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ImageLoadSuccessDrawable.this.progress = ((Float)animation.getAnimatedValue()).floatValue();
                // With no callback no view can redraw this drawable, so the animator is cancelled
                // rather than left running.
                if (ImageLoadSuccessDrawable.this.getCallback() == null) {
                    ImageLoadSuccessDrawable.this.stop();
                } else {
                    ImageLoadSuccessDrawable.this.invalidateSelf();
                }

            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.progress >= 0.0F && this.progress <= 1.0F) {
            // Offset equals 1% of the canvas height scaled by progress and cut to an int, e.g.
            // height 500 and progress 0.5 give 2.5, stored as 2.
            float dy = (int)((float)canvas.getHeight() * 0.01F * this.progress);
            canvas.translate(0.0F, dy);
            // Alpha falls as progress rises: progress 0.5 gives (int)127.5 = 127, and progress 1
            // gives 0.
            this.getPaint().setAlpha((int)(255.0F * (1.0F - this.progress)));
            super.draw(canvas);
            // The shared paint and the canvas translation are put back so later draws and other
            // drawing on this canvas are not affected.
            this.getPaint().setAlpha(255);
            canvas.translate(0.0F, -dy);
        } else {
            super.draw(canvas);
        }

        // Starts the animation only before its first frame (progress still negative), only when
        // attached to a callback, and never twice.
        if (this.progress < 0.0F && this.getCallback() != null && !this.isRunning()) {
            this.start();
        }

    }

    @Override
    public void start() {
        if (!this.isRunning()) {
            this.animator.start();
        }

    }

    @Override
    public void stop() {
        if (this.isRunning()) {
            this.animator.cancel();
        }

    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }
}
