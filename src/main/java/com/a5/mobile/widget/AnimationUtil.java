/*
 * Builds view animations that slide a view vertically while fading it. Each is an AnimationSet
 * whose translate and alpha parts both last 500 ms, and it keeps its end state after finishing.
 * The two slide-in variants differ only in units: one moves by a pixel height, the other by the
 * parent's height.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * 动画播放时长
     */
    public static final int DURATION_ALPHA_MS = 500;
    /**
     * Both values are in milliseconds; the translate uses DURATION_MS and the fade uses
     * DURATION_ALPHA_MS.
     */
    public static final int DURATION_MS = 500;

    public static Animation createFadeSlideIn(Context context, int height) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);

        // Y runs from height down to 0 pixels: with height 300 the view starts 300 pixels below
        // its resting place and ends there, going from transparent to opaque.
        final Animation top2bottom = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, height, Animation.ABSOLUTE, 0);
        top2bottom.setDuration(DURATION_MS);
        set.addAnimation(top2bottom);
        final Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(DURATION_ALPHA_MS);
        set.addAnimation(alpha);

        return set;
    }

    public static Animation createFadeSlideInRelative(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);

        // The Y offsets are fractions of the parent's height, so the view starts one full parent
        // height below and ends at rest.
        final Animation top2bottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        top2bottom.setDuration(DURATION_MS);
        set.addAnimation(top2bottom);
        final Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(DURATION_ALPHA_MS);
        set.addAnimation(alpha);

        return set;
    }

    public static Animation createFadeSlideOut(Context context, int height) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        // Reverse of createFadeSlideIn: the view moves from rest to height pixels down while
        // fading out, and fillAfter keeps it at that offset.
        final Animation bottom2top = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, height);
        bottom2top.setDuration(DURATION_MS);
        set.addAnimation(bottom2top);
        final Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(DURATION_ALPHA_MS);
        set.addAnimation(alpha);
        return set;
    }

}
