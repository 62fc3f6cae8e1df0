/*
 * A RelativeLayout kept square: it takes the width its parent allows and lays out its children
 * with an exact spec of that width for both dimensions.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PCNineLatticeRecylerView extends RelativeLayout {

	public PCNineLatticeRecylerView(Context context) {
		super(context);
	}

	public PCNineLatticeRecylerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PCNineLatticeRecylerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// With a default of 0, getDefaultSize returns the spec size for AT_MOST and EXACTLY but 0
		// for UNSPECIFIED, so an unconstrained width yields a square of side zero.
		setMeasuredDimension(
				getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		final int childWidthSize = getMeasuredWidth();
		final int wSpecification = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		// Reusing the width spec makes the height equal, e.g. a 300 px width gives 300 x 300.
		final int hSpecification = wSpecification;
		super.onMeasure(wSpecification, hSpecification);
	}
}
