/*
 * Draws the theme's list divider between RecyclerView items. getItemOffsets reserves a strip
 * beside each item the size of the divider's intrinsic size, and onDraw paints the divider into
 * that strip for each attached child. With HORIZONTAL, the strip and the divider sit below each
 * item and span the parent's padded width. With VERTICAL, they sit to the right of each item and
 * span the padded height.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WSItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private Context context;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private int orientation;

    /**
     * The theme attribute whose drawable becomes the divider, read once at construction from the
     * given context's theme.
     */
    public static final int[] ATTRS ={
            android.R.attr.listDivider
    };

    public WSItemDecoration(Context context , int orientation) {
        this.context = context;
        // Only index 0 is read, and the TypedArray is recycled at once. Every later offset and
        // draw call uses divider without a null check, so the theme is expected to define
        // listDivider.
        final TypedArray styled = context.obtainStyledAttributes(ATTRS);
        divider = styled.getDrawable(0);
        styled.recycle();
        setOrientation(orientation);
    }

    /**
     * Accepts only the two constants and throws for anything else. The stored value decides both
     * the offsets and which draw routine onDraw picks.
     */
    public void setOrientation(int orientation){
        if(orientation != HORIZONTAL && orientation != VERTICAL){
            throw  new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: a divider 2 px high gives each item 2 px of extra bottom space under
        // HORIZONTAL. A divider 2 px wide gives each item 2 px of extra right space under
        // VERTICAL.
        if(orientation == HORIZONTAL){
            outRect.set(0,0,0,divider.getIntrinsicHeight());
        } else {
            outRect.set(0,0,divider.getIntrinsicWidth(),0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(orientation == HORIZONTAL){
            drawVertical(c,parent,state);
        } else {
            drawHorizontal(c,parent,state);
        }

    }

    /**
     * Each band starts below the child's bottom margin, so it lands in the space getItemOffsets
     * reserved. Example: a child with bottom 200, bottomMargin 8 and a divider 2 px high gets
     * bounds with top 208 and bottom 210.
     */
    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state){
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only children currently attached to the parent are painted. The single drawable is
        // re-bounded before each draw.
        for(int i=0;i<childCount;i++){
            final View child =parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left,top,right,bottom);
            divider.draw(c);
        }
    }

    /**
     * The same placement turned sideways. Example: a child with right 300, rightMargin 4 and a
     * divider 1 px wide gets bounds with left 304 and right 305, spanning the parent's padded
     * height.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
