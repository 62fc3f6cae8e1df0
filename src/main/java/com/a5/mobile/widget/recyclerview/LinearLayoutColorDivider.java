/*
 * Reserves a strip after each qualifying item in getItemOffsets and paints it in onDraw; both use
 * hasDivider, so the space and the paint match. The strip is size pixels thick and spans the
 * list's padded width (or height) minus startPadding and endPadding. It follows the item's margin
 * and translation, so it moves with animated items. Only LinearLayoutManager.VERTICAL draws
 * horizontal strips below items; any other orientation value draws vertical strips to the right.
 */
package com.a5.mobile.widget.recyclerview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of one colour between the items of a linear list (under each item of a vertical
 * list, right of each item of a horizontal one), optionally inset from the start.
 */
public class LinearLayoutColorDivider extends RecyclerView.ItemDecoration {

    protected final Paint paint = new Paint();
    /**
     * Thickness in pixels, read once from the dimension resource.
     */
    protected final int size;
    protected final int orientation;
    protected final boolean showLastDivider;
    /**
     * Not final, so the padding constructor and subclasses can set these after the chained
     * constructor; both start at 0.
     */
    protected int startPadding;
    protected int endPadding;

    public LinearLayoutColorDivider(Resources resources, int colorRes, int sizeRes, int orientation) {
        this(resources, colorRes, sizeRes, orientation, false);
    }

    /**
     * @param showLastDivider whether the last item gets a divider too
     */
    public LinearLayoutColorDivider(Resources resources, int colorRes, int sizeRes, int orientation, boolean showLastDivider) {
        paint.setColor(resources.getColor(colorRes));
        this.size = resources.getDimensionPixelSize(sizeRes);
        this.orientation = orientation;
        this.showLastDivider = showLastDivider;
    }

    /**
     * @param startPaddingRes inset of the line from the list's start edge
     */
    public LinearLayoutColorDivider(Resources resources, int colorRes, int sizeRes, int orientation, int startPaddingRes) {
        this(resources, colorRes, sizeRes, orientation, false);
        this.startPadding = resources.getDimensionPixelSize(startPaddingRes);
    }

    /**
     * An item with no adapter position, such as one being removed, gets no divider. Otherwise only
     * the last adapter item is skipped, unless showLastDivider is set: with 5 items, positions 0
     * to 3 qualify. With no adapter the count is 0, so only showLastDivider lets an item through.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts past the bottom margin and shifts with translationY, e.g.
                // bottom 200, margin 8 and translation 3.6 give a top of 212.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft() + startPadding, top,
                        parent.getWidth() - parent.getPaddingRight() - endPadding, top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + startPadding, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - endPadding, paint);
            }
        }
    }
}
