/*
 * Wraps an OverScroller and forwards scroll, fling, edge and spring-back calls to it unchanged.
 * The one added rule is in getCurrVelocity, which reports 0 unless supportsVelocity was set, and
 * create sets that flag from the running API level. Callers start a scroll or fling, then call
 * computeScrollOffset each frame and read getCurrX or getCurrY until isFinished returns true.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * 兼容低版本的OverScroller
 */
public final class ScrollerCompat {
	OverScroller scroller;

	/**
	 * Fixed at construction; decides whether getCurrVelocity asks the scroller or returns 0.
	 */
	private final boolean supportsVelocity;

	public static ScrollerCompat create(Context context) {
		return create(context, null);
	}

	public static ScrollerCompat create(Context context, Interpolator interpolator) {
		// Velocity is reported only on ICE_CREAM_SANDWICH and later. Below that, getCurrVelocity
		// returns 0.
		return new ScrollerCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH,
				context, interpolator);
	}

	public ScrollerCompat(boolean supportsVelocity, Context context, Interpolator interpolator) {
		this.supportsVelocity = supportsVelocity;
		// A null interpolator gives the OverScroller's default one.
		scroller = interpolator != null ? new OverScroller(context, interpolator) : new OverScroller(context);
	}

	public boolean isFinished() {
		return scroller.isFinished();
	}

	public int getCurrX() {
		return scroller.getCurrX();
	}

	public int getCurrY() {
		return scroller.getCurrY();
	}

	public int getFinalX() {
		return scroller.getFinalX();
	}

	public int getFinalY() {
		return scroller.getFinalY();
	}

	public float getCurrVelocity() {
		return supportsVelocity ? velocityOf(scroller) : 0;
	}

	/**
	 * Casts its argument, so anything other than an OverScroller throws ClassCastException.
	 */
	public static float velocityOf(Object scroller) {
		return ((OverScroller) scroller).getCurrVelocity();
	}


	/**
	 * Advances the animation to the current time and returns false once it has finished; call it
	 * before reading the current position.
	 */
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	public void startScroll(int startX, int startY, int dx, int dy) {
		scroller.startScroll(startX, startY, dx, dy);
	}

	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		scroller.startScroll(startX, startY, dx, dy, duration);
	}

	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
					  int minY, int maxY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
	}

	public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
		return scroller.springBack(startX, startY, minX, maxX, minY, maxY);
	}

	public void abortAnimation() {
		scroller.abortAnimation();
	}

	public void notifyHorizontalEdgeReached(int startX, int finalX, int overX) {
		scroller.notifyHorizontalEdgeReached(startX, finalX, overX);
	}

	public void notifyVerticalEdgeReached(int startY, int finalY, int overY) {
		scroller.notifyVerticalEdgeReached(startY, finalY, overY);
	}

	public boolean isOverScrolled() {
		return scroller.isOverScrolled();
	}
}
