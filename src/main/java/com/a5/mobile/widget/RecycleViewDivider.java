/*
 * A RecyclerView item decoration for linear lists that reserves space after each item and draws a
 * divider band in it. The orientation decides both which side getItemOffsets pads and which draw
 * method onDraw calls. The divider is a drawable, taken from the theme's listDivider or from a
 * given resource. The four-argument constructor adds a solid paint as well. When both are present,
 * each band gets the drawable first and the filled rectangle over it.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * The only attribute looked up is the theme's list divider drawable, read back at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private Paint paint;
    private int orientation;
    /**
     * Thickness in pixels of both the reserved space and the drawn band. It is 2 unless a
     * constructor sets it.
     */
    private int dividerHeight=2;

    /**
     * 默认分割线：高度为2px
     *
     * @param orientation 列表方向
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; any other value throws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled after reading. divider stays null if the theme defines
        // no listDivider, and the draw loops then skip it.
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param orientation  列表方向
     * @param dividerId    分割线图片
     */
    public RecycleViewDivider(Context context, int orientation, int dividerId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, dividerId);
        // The drawable's intrinsic height replaces the default thickness of 2.
        dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线
     *
     * @param orientation 列表方向
     * @param dividerHeight  分割线高度
     * @param dividerColor   分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        // The theme drawable loaded by the chained constructor is kept, so it is drawn underneath
        // this paint's rectangle.
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, including the last, gets dividerHeight of space below it in a vertical list,
        // or to its right in a horizontal one.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 绘制分割线
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalDivider(c, parent);
        } else {
            drawVerticalDivider(c, parent);
        }
    }

    /**
     * 画横向分割线
     */
    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The band spans the list's inner width, between its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts just below the child's bottom margin. For example, a child ending at
            // 300 with a 4 px margin and thickness 2 gets a band from 304 to 306.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            if(divider!=null){
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if(paint!=null){
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 主要，需要把方向和宽度颠倒
     */
    private void drawVerticalDivider(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // This mirrors the horizontal case with the axes swapped: the band starts after the
            // child's right margin, is dividerHeight wide and spans the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;

            if(divider!=null){
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if(paint!=null){
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
