/*
 * A pull-to-refresh recycler view whose constructors pass straight through and whose a() override
 * answers from the layout manager's first attached child and last completely visible item
 * position.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.brilelia.uikit.component.refresh.PullToRefreshBase;
import com.brilelia.uikit.component.refresh.PullToRefreshRecyclerView;
import com.brilelia.uikit.component.refresh.PullToRefreshRecyclerViewUtil;

public class FlashRefreshRecyclerView extends PullToRefreshRecyclerView {
	public FlashRefreshRecyclerView(Context context) {
		super(context);
	}

	public FlashRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlashRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
	}

	public FlashRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style, PullToRefreshBase.AnimationStyle addAnimationStyle) {
		super(context, mode, style, addAnimationStyle);
	}

	@Override
	protected boolean a() {
		// a() returns true only when the first attached child is at adapter position 0 and the
		// last completely visible position equals the position of the first child with height. It
		// returns false with no layout manager or no children.
		boolean ret = false;
		RecyclerView recyclerView = getRefreshableView();
		final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

		if (layoutManager != null) {
			int lastCompletelyVisibleItemPosition = PullToRefreshRecyclerViewUtil.findLastCompletelyVisibleItemPosition(layoutManager);
			int count = layoutManager.getChildCount();
			View firstView = layoutManager.getChildAt(0);
			if (firstView != null) {
				int firstPosition = layoutManager.getPosition(firstView);
				if (firstPosition == 0) {
					if (firstView.getMeasuredHeight() <= 0) {
						// skip leading children without height
						for (int i = 1; i < count; i++) {
							firstView = layoutManager.getChildAt(i);
							int height = firstView.getMeasuredHeight();
							firstPosition = layoutManager.getPosition(firstView);
							if (height > 0) {
								break;
							}
						}
						if (lastCompletelyVisibleItemPosition == firstPosition) {
							ret = true;
						}
					} else if (firstView.getMeasuredHeight() <= recyclerView.getMeasuredHeight()) {
						if (lastCompletelyVisibleItemPosition == firstPosition) {
							ret = true;
						}
					} else if (lastCompletelyVisibleItemPosition == firstPosition && firstView.getTop() >= recyclerView.getPaddingTop()) {
						ret = true;
					}
				}
			}
		}
		return ret;
	}
}
