/*
 * Measures and places children with one wrapping rule: a child starts a new line when the current
 * line is not empty and the child, margins included, would pass the width inside the padding. Both
 * passes count lines the same way, so lines past maxLine add no height or width when measured and
 * are laid out at zero size. Children with GONE take no part.
 */
package com.a5.mobile.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when a child does not fit in the
 * rest of the line. With a line limit ({@link #setMaxLine(int)}), the children past the last line
 * are not shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * -1 means no limit; 0 allows no line, so every child is hidden.
     */
    private int maxLine = -1;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param maxLine the most lines shown, or -1 for no limit
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        // The limit changes both size and placement, hence a new layout.
        requestLayout();
    }

    public int getMaxLine() {
        return maxLine;
    }

    private boolean lineAllowed(int line) {
        return maxLine < 0 || line < maxLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width bound, a line never wraps.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int line = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children get the full width spec; this call takes padding and margins off it.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                if (lineAllowed(line)) {
                    // A finished line adds its height only if it is shown.
                    height += lineHeight;
                }
                line++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            if (lineAllowed(line)) {
                // Hidden lines add no width.
                maxWidth = Math.max(maxWidth, lineWidth);
            }
        }
        // The last line ends with the loop, so its height is added here.
        if (lineWidth > 0 && lineAllowed(line)) {
            height += lineHeight;
        }
        // EXACTLY uses the spec; otherwise the widest shown line plus padding, capped by an
        // AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width just laid out, which matches the measured one unless the parent overrode
        // it.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int line = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                line++;
                top += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
                left = getPaddingLeft();
            }
            // Once a line is past the limit lineWidth stays 0, so every later child stays on that
            // line and is hidden as well.
            if (!lineAllowed(line)) {
                // past the last line: laid out empty, so it takes no room and shows nothing
                child.layout(0, 0, 0, 0);
                continue;
            }
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left += childWidth;
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margin params throughout, so the casts in measuring and layout hold.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params fail this check and are converted through generateLayoutParams(p).
        return p instanceof MarginLayoutParams;
    }
}
