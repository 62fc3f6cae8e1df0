/*
 * A DrawerLayout that, while the start drawer is open, takes over moves that are mostly horizontal
 * from its children, and hands other events to the base class. When the start drawer is closed it
 * never intercepts. IllegalArgumentException thrown by the base touch handling is caught in both
 * touch methods and treated as not handled.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SlidingMenuDrawerlayout extends DrawerLayout {

	private float downX ;

	private float downY;

	private int touchSlop;

	public SlidingMenuDrawerlayout(Context context) {
		this(context, null);
	}

	public SlidingMenuDrawerlayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingMenuDrawerlayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The platform touch slop, scaled to the screen density, is the distance a finger must
		// travel before a move counts as a drag.
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		// If the start drawer is closed, flag stays false and children get every event.
		if (isDrawerOpen(Gravity.START)) {
			try {
				final float x = ev.getX();
				final float y = ev.getY();
				switch (ev.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downX = x;
						downY = y;
						break;

					case MotionEvent.ACTION_MOVE:

						final int mDeltaX = (int) Math.abs(x - downX);
						final int mDeltaY = (int) Math.abs(y - downY);

						// Comparing squared values avoids a square root. For example, with a slop
						// of 8, the move counts once dx² + dy² exceeds 64.
						final boolean moved = (mDeltaX * mDeltaX + mDeltaY * mDeltaY > touchSlop * touchSlop);

						// once past the touch slop, only a mostly horizontal move is intercepted
						if (moved) {
							// A move is intercepted only when it is more than four times as wide
							// as it is tall: dx 40 with dy 9 is intercepted (40 > 36), dy 10 is
							// not. Either way the method returns here without calling the base
							// class.
							flag = mDeltaX > mDeltaY * 4;
							return flag;
						}
						break;

				}
				// Down events, and moves still within the slop, fall through to DrawerLayout's own
				// intercept logic.
				flag = super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {

			}
		}

		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			// If the base class throws IllegalArgumentException, the event is reported as not
			// handled.
			result = super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
		}
		return result;
	}

}
