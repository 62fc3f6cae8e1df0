/*
 * A ScrollView that reports every change of scroll position to one optional listener, passing the
 * new and previous offsets.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewObservable extends ScrollView {

	public interface ScrollViewListener {
		void onScrolled(ScrollViewObservable pObservableScrollView, int pX,
						int pY, int pOldX, int pOldY);
	}

	/**
	 * Holds a single listener; setting another replaces it, and null stops reporting.
	 */
	private ScrollViewListener listener = null;

	public ScrollViewObservable(Context context) {
		super(context);
	}

	public ScrollViewObservable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewObservable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener pListener) {
		listener = pListener;
	}

	@Override
	protected void onScrollChanged(int pX, int pY, int pOldX, int pOldY) {
		// super runs first, then the listener gets this view with the new and old positions.
		super.onScrollChanged(pX, pY, pOldX, pOldY);
		if (listener != null) {
			listener.onScrolled(this, pX, pY, pOldX, pOldY);
		}
	}

}
