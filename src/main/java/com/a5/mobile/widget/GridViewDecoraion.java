/*
 * Draws grid lines behind the items of a RecyclerView: a line at each item's bottom and right,
 * plus top lines on the first row and left lines on the first column. Each line is drawn with the
 * divider drawable, taken from the theme's listDivider unless one is passed in, and, when a color
 * was given, with a paint-filled rectangle over the same bounds. The column count comes from
 * getSpanCount, and rows and columns are found from each child's adapter position.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用来分割表格单元格
 */
public class GridViewDecoraion extends RecyclerView.ItemDecoration {

    public final int[] ATTRS = new int[] {android.R.attr.listDivider};

    private Drawable divider;

    /**
     * Only the color constructor creates it; otherwise just the drawable is drawn.
     */
    private Paint dividerPaint;

    /**
     * Line width in pixels, 1 unless a constructor sets it.
     */
    private int dividerThickness = 1;
    /**
     * Zero means the count is taken from the layout manager.
     */
    private int spanCount;

    boolean verticalDividers = true,horizontalDividers = true;

    public void setVerticalDividers(boolean verticalDividers) {
        this.verticalDividers = verticalDividers;
    }

    public void setHorizontalDividers(boolean horizontalDividers) {
        this.horizontalDividers = horizontalDividers;
    }

    public GridViewDecoraion(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * This constructor draws both the theme drawable and a rectangle of dividerColor for each
     * line.
     */
    public GridViewDecoraion(Context context, int spanCount, int dividerThickness, int dividerColor) {
        this(context);
        this.spanCount = spanCount;
        this.dividerThickness = dividerThickness;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    public GridViewDecoraion(Context context, int dividerThickness, Drawable divider) {
        this(context);
        this.dividerThickness = dividerThickness;
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Horizontal lines are drawn first, so vertical lines cover them where they cross.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);

    }

    /**
     * A positive fixed count wins, then a GridLayoutManager's span count, else 1, so the division
     * and modulo below are never by zero.
     */
    private int getSpanCount(RecyclerView parent) {
        if (spanCount > 0) {
            return spanCount;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int spanCount = getSpanCount(parent);
        final int childCount = parent.getChildCount();
        for (int childIdx = 0; childIdx < childCount; childIdx++) {

            final View child = parent.getChildAt(childIdx);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;

            int left ,right;

            // First-column children also get a line on their left edge, inside the child.
            if ((parent.getChildAdapterPosition(child) % spanCount) == 0) {

                left = child.getLeft();
                right = left + dividerThickness;

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
                if(dividerPaint!=null){
                    canvas.drawRect(left,top,right,bottom,dividerPaint);
                }

                // The right line ends at the outer edge of the right margin: right 300, margin 0
                // and thickness 2 give 298 to 300.
                left = child.getRight() + params.rightMargin - dividerThickness;
                right = left + dividerThickness;
            } else {
                left = child.getRight() + params.rightMargin - dividerThickness;
                right = left + dividerThickness;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
            if(dividerPaint!=null){
                canvas.drawRect(left,top,right,bottom,dividerPaint);
            }

        }
    }

    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int spanCount = getSpanCount(parent);
        final int childCount = parent.getChildCount();
        for (int childIdx = 0; childIdx < childCount; childIdx++) {

            final View child = parent.getChildAt(childIdx);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts one thickness left of the margin edge, so the line also covers that width.
            int left = child.getLeft() - params.leftMargin - dividerThickness;
            final int right = child.getRight() + params.rightMargin;

            int top ,bottom;

            // Children in the first row, positions 0 to spanCount - 1, also get a line along their
            // top edge.
            if ((parent.getChildAdapterPosition(child) / spanCount) == 0) {
                top = child.getTop();
                bottom = top + dividerThickness;

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
                if(dividerPaint!=null){
                    canvas.drawRect(left,top,right,bottom,dividerPaint);
                }


                // Bottom lines start just below the bottom margin and extend thickness pixels
                // downward.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerThickness;

            } else {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerThickness;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
            if(dividerPaint!=null){
                canvas.drawRect(left,top,right,bottom,dividerPaint);
            }

        }
    }

}
