/*
 * Builds preconfigured Android view animations: translation, full-turn rotation about the view
 * centre, fades and scale-in/scale-out. Each family has one full method that creates the
 * animation, sets its duration and optionally attaches a listener. The shorter overloads only fill
 * in defaults (the shared 400 ms duration, a null listener, or fixed start and end values) and
 * delegate down to it. The returned animation is not started; callers pass it to a view
 * themselves.
 */
package com.a5.mobile.lib.base.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具
 * 
 */
public final class AnimationUtils {
	/**
	 * Duration in milliseconds used by every overload that takes no duration argument.
	 */
	public final static long defaultDuration = 400;

	/**
	 * Sets no interpolator or listener, so the platform's default interpolator applies.
	 */
	public static TranslateAnimation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
			long duration) {
		TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnimation.setDuration(duration);
		return translateAnimation;
	}

	/**
	 * Unlike the shorter overload, this one forces a LinearInterpolator for constant speed and
	 * always calls setAnimationListener, even when the listener is null.
	 */
	public static TranslateAnimation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
			long duration, AnimationListener listener) {
		TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnimation.setDuration(duration);
		translateAnimation.setInterpolator(new LinearInterpolator());
		translateAnimation.setAnimationListener(listener);
		return translateAnimation;
	}

	/**
	 * The pivot type and value pairs follow RotateAnimation's rules, for example RELATIVE_TO_SELF
	 * with 0.5 means half the view's own width or height.
	 */
	public static RotateAnimation createRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
			int pivotYType, float pivotYValue, long duration, AnimationListener listener) {
		RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
		rotateAnimation.setDuration(duration);
		if (listener != null)
			rotateAnimation.setAnimationListener(listener);
		return rotateAnimation;
	}

	/**
	 * Rotates from 0 to 359 degrees about the view centre, so the end frame is one degree short of
	 * the start frame and a repeating spin does not show the same frame twice.
	 */
	public static RotateAnimation createRotateAnimation(long duration, AnimationListener listener) {
		return createRotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, duration,
				listener);
	}

	public static RotateAnimation createRotateAnimation(long duration) {
		return createRotateAnimation(duration, null);
	}

	public static RotateAnimation createRotateAnimation(AnimationListener listener) {
		return createRotateAnimation(defaultDuration, listener);
	}

	public static RotateAnimation createRotateAnimation() {
		return createRotateAnimation(defaultDuration, null);
	}

	/**
	 * Alpha runs from 0 (transparent) to 1 (opaque); the listener is attached only when non-null.
	 */
	public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, long duration, AnimationListener listener) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(duration);
		if (listener != null)
			alphaAnimation.setAnimationListener(listener);
		return alphaAnimation;
	}

	public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, long duration) {
		return createAlphaAnimation(fromAlpha, toAlpha, duration, null);
	}

	public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, AnimationListener listener) {
		return createAlphaAnimation(fromAlpha, toAlpha, defaultDuration, listener);
	}

	public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha) {
		return createAlphaAnimation(fromAlpha, toAlpha, defaultDuration, null);
	}

	/**
	 * Fade-out is alpha 1 to 0; the view snaps back to full opacity after the animation ends
	 * unless fill-after is set by the caller.
	 */
	public static AlphaAnimation createFadeOutAnimation(long duration, AnimationListener listener) {
		return createAlphaAnimation(1, 0, duration, listener);
	}

	public static AlphaAnimation createFadeOutAnimation(long duration) {
		return createFadeOutAnimation(duration, null);
	}

	public static AlphaAnimation createFadeOutAnimation(AnimationListener listener) {
		return createFadeOutAnimation(defaultDuration, listener);
	}

	public static AlphaAnimation createFadeOutAnimation() {
		return createFadeOutAnimation(defaultDuration, null);
	}

	/**
	 * Fade-in is alpha 0 to 1 and calls createAlphaAnimation directly rather than through the
	 * other fade-in overloads.
	 */
	public static AlphaAnimation createFadeInAnimation(long duration, AnimationListener listener) {
		return createAlphaAnimation(0, 1, duration, listener);
	}

	public static AlphaAnimation createFadeInAnimation(long duration) {
		return createAlphaAnimation(0, 1, duration, null);
	}

	public static AlphaAnimation createFadeInAnimation(AnimationListener listener) {
		return createAlphaAnimation(0, 1, defaultDuration, listener);
	}

	public static AlphaAnimation createFadeInAnimation() {
		return createAlphaAnimation(0, 1, defaultDuration, null);
	}

	/**
	 * This ScaleAnimation constructor reads the last two arguments as absolute pixel offsets, so
	 * the view shrinks toward the point one pixel in from its top-left corner, not toward its
	 * centre.
	 */
	public static ScaleAnimation createScaleOutAnimation(long duration, AnimationListener listener) {
		// 从1缩小到0
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, 1f, 1f);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setAnimationListener(listener);
		return scaleAnimation;
	}

	public static ScaleAnimation createScaleOutAnimation(long duration) {
		return createScaleOutAnimation(duration, null);
	}

	public static ScaleAnimation createScaleOutAnimation(AnimationListener listener) {
		return createScaleOutAnimation(defaultDuration, listener);
	}

	/**
	 * Mirror of the scale-out method: grows from size 0 to full size about the same point one
	 * pixel in from the top-left corner.
	 */
	public static ScaleAnimation createScaleInAnimation(long duration, AnimationListener listener) {
		// 从0放大到1
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, 1f, 1f);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setAnimationListener(listener);
		return scaleAnimation;
	}

	public static ScaleAnimation createScaleInAnimation(long duration) {
		return createScaleInAnimation(duration, null);
	}

	public static ScaleAnimation createScaleInAnimation(AnimationListener listener) {
		return createScaleInAnimation(defaultDuration, listener);
	}
}
