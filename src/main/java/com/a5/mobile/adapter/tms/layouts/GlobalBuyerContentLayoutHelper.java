/*
 * vlayout helper in which the first item of its range is laid out by StickyLayoutHelper and each
 * other item is placed one per call as a linear list. For those items, layoutViews works out
 * whether the item sits at the range's start or end in the current layout direction, and adds the
 * helper's margin and padding on that side. It puts spacing before items not at the start,
 * measures the child (aspect ratio first) and reports the length consumed along the main axis.
 * computeAlignOffset returns matching margin and padding offsets at the ends of the range.
 */
package com.a5.mobile.adapter.tms.layouts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.OrientationHelperEx;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

/**
 * Lays out the first item of its range as a sticky item and the remaining items
 * as a linear list with spacing, start/end margin, padding and aspect ratio.
 */
public class GlobalBuyerContentLayoutHelper extends StickyLayoutHelper {

    private static final String TAG = "LinearLayoutHelper";

    private static final boolean DEBUG = false;

    /**
     * Gap in pixels between consecutive list items; setSpacing keeps it non-negative.
     */
    private int spacing = 0;

    public GlobalBuyerContentLayoutHelper() {
        this(0);
    }

    public GlobalBuyerContentLayoutHelper(int spacing) {
        this(spacing, 0);
    }

    /**
     * Negative spacing is clamped to 0 through setSpacing.
     */
    public GlobalBuyerContentLayoutHelper(int spacing, int itemCount) {
        super();
        setItemCount(itemCount);
        setSpacing(spacing);
    }

    @Override
    public void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state, VirtualLayoutManager.LayoutStateWrapper layoutState, LayoutChunkResult result, LayoutManagerHelper helper) {
        if (isOutOfRange(layoutState.getCurrentPosition())) {
            return;
        }
        // the first item of the range is laid out by the sticky helper
        if (getRange().getLower().intValue() == layoutState.getCurrentPosition()) {
            super.layoutViews(recycler, state, layoutState, result, helper);
        } else {

            int current = layoutState.getCurrentPosition();
            final View child = nextView(recycler, layoutState, helper, result);
            // With no view left to lay out, it returns and nothing is consumed.
            if (child == null) {
                return;
            }
            final VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) child.getLayoutParams();

            boolean layoutInVertical = helper.getOrientation() == VirtualLayoutManager.VERTICAL;

            boolean layoutToEnd = layoutState.getLayoutDirection() == VirtualLayoutManager.LayoutStateWrapper.LAYOUT_END;
            boolean isStart = false;
            boolean isEnd = false;
            // Start and end depend on the fill direction: filling toward the end, the lower bound
            // is the start and the upper bound the end; filling toward the start, the two swap.
            if(layoutToEnd)  {
                if(current == getRange().getLower().intValue()) {
                    isStart = true;
                }

                if(current == getRange().getUpper().intValue()) {
                    isEnd = true;
                }
            } else {
                if(current == getRange().getUpper().intValue()) {
                    isStart = true;
                }
                if(current == getRange().getLower().intValue()) {
                    isEnd = true;
                }
            }

            int orientation = layoutInVertical ? VirtualLayoutManager.VERTICAL : VirtualLayoutManager.HORIZONTAL;

            int paddingAndMarginOfFirst = 0;

            // Example: vertical, filling toward the end, with top margin 10 and top padding 4,
            // leaves 14 px before this item.
            if (isStart) {
                if (orientation == VirtualLayoutManager.VERTICAL) {
                    paddingAndMarginOfFirst = layoutToEnd
                            ? mMarginTop + mPaddingTop
                            : mMarginBottom + mPaddingBottom;
                } else {
                    paddingAndMarginOfFirst = layoutToEnd
                            ? mMarginLeft + mPaddingLeft
                            : mMarginRight + mPaddingRight;
                }
            }

            int paddingAndMarginOfEnd = 0;

            if (isEnd) {
                if (orientation == VirtualLayoutManager.VERTICAL) {
                    paddingAndMarginOfEnd = layoutToEnd
                            ? mMarginBottom + mPaddingBottom
                            : mMarginTop + mPaddingTop;
                } else {
                    paddingAndMarginOfEnd = layoutToEnd
                            ? mMarginRight + mPaddingRight
                            : mMarginLeft + mPaddingLeft;
                }
            }

            // Spacing is placed before each item except the one at the start.
            int spaceWidthOfThis = isStart ? 0 : spacing;

            int decoratedMargins = getVerticalMargin() + getVerticalPadding();
            // Cross-axis space excludes the parent's padding and this helper's horizontal margin
            // and padding on both sides.
            int availableSpaceInCrossAxis = helper.getContentWidth() - helper.getPaddingLeft() - helper.getPaddingRight() - getHorizontalMargin() - getHorizontalPadding();
            int preWidth = availableSpaceInCrossAxis;
            int preHeight = helper.getContentHeight() - helper.getPaddingTop() - helper.getPaddingBottom() - decoratedMargins;

            int widthSpec = helper.getChildMeasureSpec(preWidth, lp.width, !layoutInVertical);
            float childAspectRatio = lp.mAspectRatio;
            float aspectRatio = getAspectRatio();
            int heightSpec;
            // The child's own aspect ratio takes precedence over the helper's. Either one fixes
            // the height as width divided by the ratio, rounded half up: width 1000 at ratio 1.5
            // gives 666.67 + 0.5, which becomes 667. A NaN or non-positive ratio falls through to
            // lp.height.
            if(!Float.isNaN(childAspectRatio) && childAspectRatio > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec((int) (preWidth / childAspectRatio + 0.5f), View.MeasureSpec.EXACTLY);
            } else if(!Float.isNaN(aspectRatio) && aspectRatio > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec((int) (preWidth / aspectRatio + 0.5), View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = helper.getChildMeasureSpec(preHeight, lp.height, layoutInVertical);
            }
            helper.measureChild(child, widthSpec, heightSpec);

            OrientationHelperEx orientationHelper = helper.getMainOrientationHelper();
            // Consumed length includes the start and end margin and padding and the spacing, so
            // the next item begins after them.
            result.mConsumed = orientationHelper.getDecoratedMeasurement(child) + paddingAndMarginOfFirst + paddingAndMarginOfEnd + spaceWidthOfThis;

            int left = 0;
            int top = 0;

            int right = 0;
            int bottom = 0;

            if (helper.getOrientation() == VirtualLayoutManager.VERTICAL) {
                //layout with all available width
                if(helper.isDoLayoutRTL()) {
                    // In RTL the child is aligned to the right edge, inside the parent's right
                    // padding and this helper's right margin and padding.
                    right = helper.getContentWidth() - helper.getPaddingRight() - mMarginRight - mPaddingRight;
                    left = right - orientationHelper.getDecoratedMeasurementInOther(child);
                } else {
                    left = helper.getPaddingLeft() + mMarginLeft + mPaddingLeft;
                    right = left + orientationHelper.getDecoratedMeasurementInOther(child);
                }

                // Filling toward the start, the child ends at the offset minus its leading space;
                // filling toward the end, it starts after that space.
                if (layoutState.getLayoutDirection() == VirtualLayoutManager.LayoutStateWrapper.LAYOUT_START) {
                    bottom = layoutState.getOffset() - paddingAndMarginOfFirst - (isStart ? 0 : spacing);
                    top = bottom - orientationHelper.getDecoratedMeasurement(child);
                } else {
                    top = layoutState.getOffset() + paddingAndMarginOfFirst + (isStart ? 0 : spacing);
                    bottom = top + orientationHelper.getDecoratedMeasurement(child);
                }

            } else {
                //layout with all available height
                top = helper.getPaddingTop() + mMarginTop + mPaddingTop;
                bottom = top + orientationHelper.getDecoratedMeasurementInOther(child);

                if (layoutState.getLayoutDirection() == VirtualLayoutManager.LayoutStateWrapper.LAYOUT_START) {
                    // Horizontal mirror of the vertical case: the main axis runs left to right.
                    right = layoutState.getOffset() - paddingAndMarginOfFirst - (isStart ? 0 : spacing);
                    left = right - orientationHelper.getDecoratedMeasurement(child);
                } else {
                    left = layoutState.getOffset() + paddingAndMarginOfFirst + (isStart ? 0 : spacing);
                    right = left + orientationHelper.getDecoratedMeasurement(child);
                }

            }
            layoutChild(child, left, top, right, bottom, helper);
            handleStateOnResult(result, child);

        }
    }

    public void setSpacing(int spacing) {
        // Negative values become 0.
        this.spacing = spacing < 0 ? 0 : spacing;
    }

    @Override
    public int computeAlignOffset(int offset, boolean isLayoutEnd, boolean useAnchor, LayoutManagerHelper helper) {
        boolean layoutInVertical = helper.getOrientation() == VirtualLayoutManager.VERTICAL;
        if (isLayoutEnd) {
            // offset is an index within this helper's items. The last index, when laying toward
            // the end, gets the trailing margin plus padding, e.g. 8 + 4 = 12.
            if (offset == getItemCount() - 1) {
                return layoutInVertical ? mMarginBottom + mPaddingBottom : mMarginRight + mPaddingRight;
            }
        } else {
            if (offset == 0) {
                // Negative because the leading margin and padding sit before the first item when
                // aligning at the start.
                return -(layoutInVertical ? mMarginTop + mPaddingTop : mMarginLeft + mPaddingLeft);
            }
        }
        // Any other position uses the sticky helper's own alignment.
        return super.computeAlignOffset(offset, isLayoutEnd, useAnchor, helper);
    }
}
