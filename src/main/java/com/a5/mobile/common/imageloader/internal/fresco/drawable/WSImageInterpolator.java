/*
 * Cubic easing curve: each input is cubed, so 0.5 maps to 0.125.
 */
package com.a5.mobile.common.imageloader.internal.fresco.drawable;

import android.view.animation.Interpolator;

public class WSImageInterpolator implements Interpolator
{
    @Override
    public float getInterpolation(float input) {
        return input * input * input;
    }
}
