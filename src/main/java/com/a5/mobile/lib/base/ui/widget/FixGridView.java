/*
 * Lays out children as wrapping rows. Each child goes to the right of the previous one with
 * unitMargin gaps, and starts a new row when it would pass the available width. The measured
 * height adds up row heights and margins the same way onLayout places the rows. Children come from
 * a FixGridAdapter: setAdapter builds them all fresh, while the adapter's refresh rebinds existing
 * children and adds or removes views to match getCount. Every adapter-created child gets a click
 * handler that reports its position to itemClickListener. Child LayoutParams carry a gravity, read
 * from XML, that is applied when placing each child in its cell.
 */
package com.a5.mobile.lib.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.a5.utils.R;

/**
 * 一个最多展开到屏幕大小的Grid控件
 */
public class FixGridView extends ViewGroup {
    /**
     * Reused on every layout pass: contentRect holds the current child's cell and childRect the
     * bounds after gravity is applied.
     */
    private Rect contentRect = new Rect();
    private Rect childRect = new Rect();
    /**
     * Gap in pixels between children and around rows, taken from the unitMargin attribute and 0 if
     * it is absent.
     */
    private int unitMargin;
    private FixGridAdapter adapter;

    /**
     * Package-private so the nested adapter can reach it when it creates children in refresh.
     */
    FixGridView.OnItemClickListener itemClickListener;

    /**
     * 点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    /**
     * 布局
     */
    public static class LayoutParams extends MarginLayoutParams {

        public int gravity = Gravity.CENTER;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.fixGridLayoutChild);
            // Falls back to CENTER when the attribute is absent.
            this.gravity = a.getInt(R.styleable.fixGridLayoutChild_gravity, this.gravity);
            a.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static abstract class FixGridAdapter {
        private FixGridView gridView;

        protected void attachToGridView(FixGridView gridView) {
            this.gridView = gridView;
        }

        /**
         * Does nothing unless an adapter is attached to a view through setAdapter.
         */
        public void refresh() {
            if (this.gridView != null) {
                int childCnt = this.gridView.getChildCount();
                if (childCnt <= this.getCount()) {
                    for (int i = 0; i < childCnt; i++) {
                        View child = this.gridView.getChildAt(i);
                        // The view returned for an existing child is discarded, so getView must
                        // update convertView in place for a refresh to show.
                        this.getView(this.gridView, child, i);
                    }
                    // Example: with 3 children and getCount 5, positions 0 to 2 are rebound, then
                    // views for positions 3 and 4 are created and added.
                    if (childCnt < this.getCount()) {
                        for (int i = childCnt; i < this.getCount(); i++) {
                            View newChild = this.getView(this.gridView, null, i);
                            this.gridView.addView(newChild);
                            final int position = i;
                            newChild.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (FixGridAdapter.this.gridView.itemClickListener != null) {
                                        FixGridAdapter.this.gridView.itemClickListener.onItemClick(FixGridAdapter.this.gridView, v, position);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // Reduce view
                    for (int i = 0; i < this.getCount(); i++) {
                        View child = this.gridView.getChildAt(i);
                        this.getView(this.gridView, child, i);
                    }
                    // No increment is needed: removing the child at index getCount shifts the next
                    // child into that index. With 5 children and getCount 2, index 2 is removed
                    // three times.
                    for (int i = this.getCount(); i < this.gridView.getChildCount(); ) {
                        this.gridView.removeView(this.gridView.getChildAt(i));
                    }
                }
            }
        }

        public abstract View getView(ViewGroup parent, View convertView, int position);

        public abstract int getCount();
    }

    /**
     * 创建一个流式衍生控件
     *
     * @param context 上下文
     * @param attrs   资源属性集
     */
    public FixGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
    }

    /**
     * 创建一个流式衍生控件
     *
     * @param context  上下文
     * @param attrs    资源属性集
     * @param defStyle 样式
     */
    public FixGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(context, attrs);
    }

    /**
     * 设置适配器
     *
     * @param adapter adapter
     */
    public void setAdapter(FixGridAdapter adapter) {

        if (this.adapter != null) {
            // Detaches the previous adapter so its refresh no longer touches this view.
            this.adapter.attachToGridView(null);
        }
        this.adapter = adapter;
        // The adapter must be non-null; a null adapter fails here.
        this.adapter.attachToGridView(this);

        // do content
        this.removeAllViews();
        int cnt = adapter.getCount();
        for (int i = 0; i < cnt; i++) {
            // Every child is created fresh with a null convertView, since all old children were
            // removed just above.
            View v = adapter.getView(this, null, i);
            this.addView(v);
            final int position = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FixGridView.this.itemClickListener != null) {
                        FixGridView.this.itemClickListener.onItemClick(FixGridView.this, v, position);
                    }
                }
            });
        }
        this.invalidate();

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fixGridLayout);
        this.unitMargin = a.getDimensionPixelSize(R.styleable.fixGridLayout_unitMargin, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the size of the width spec is used; with a size of 0 every child exceeds it and
        // takes a row of its own.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        // The running height starts at one margin, which is the gap before the first row; the
        // running width starts at 0, as the right edge does in onLayout.
        int contentWidth = 0;
        int contentHeight = this.unitMargin;
        int currentLineHeight = 0;
        int childState = 0;
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            // Measure the child.
            if ((child == null) || (child.getVisibility() == View.GONE)) {
                continue;
            }
            // Needs MarginLayoutParams, which FixGridView.LayoutParams extends and
            // checkLayoutParams enforces.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Example: with width 300, margin 10 and children 100 wide, two children give
            // 110+110=220. A third needs 330, which is over 300, so it starts a new row.
            if (contentWidth + this.unitMargin + childWidth > width) {
                // Height example: margin 10 and two rows of heights 50 and 40 give 10 at the
                // start, 10+50+10=70 at the wrap, 110 after the last row and a measured height of
                // 120.
                contentHeight += (currentLineHeight + this.unitMargin);
                // The new row starts with one leading margin, matching the left edge that onLayout
                // gives the first child of a row.
                contentWidth = this.unitMargin + childWidth;
                currentLineHeight = childHeight;
            } else {
                currentLineHeight = Math.max(currentLineHeight, childHeight);
                contentWidth += (childWidth + this.unitMargin);
            }
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }
        contentHeight += currentLineHeight;
        height = contentHeight + this.unitMargin;

        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());

        // The children's height state is shifted into the height bits, as resolveSizeAndState
        // expects.
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, childState),
            resolveSizeAndState(height, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cnt = this.getChildCount();
        // Cells are computed relative to this view, with r - l as the width. right starts at 0, so
        // the first child lands at left = unitMargin.
        this.contentRect.left = 0;
        this.contentRect.top = this.unitMargin;
        this.contentRect.right = 0;
        this.contentRect.bottom = this.unitMargin;
        int height = 0;
        for (int i = 0; i < cnt; i++) {
            View v = this.getChildAt(i);
            if ((v == null) || (v.getVisibility() == View.GONE)) {
                continue;
            }
            int cWidth = v.getMeasuredWidth();
            int cHeight = v.getMeasuredHeight();
            // The cast relies on checkLayoutParams, which makes any other params be converted
            // through generateLayoutParams when a child is added.
            FixGridView.LayoutParams lp = (FixGridView.LayoutParams) v.getLayoutParams();

            if (this.contentRect.right + this.unitMargin + cWidth > r - l) {
                this.contentRect.left = this.unitMargin;
                this.contentRect.right = this.contentRect.left + cWidth;
                // A wrapped row starts one margin below the lowest bottom so far. With margin 10
                // and a first row 50 tall, that bottom is 60 and the next row's top is 70, the
                // same figure onMeasure uses.
                this.contentRect.top = this.unitMargin + height;
                this.contentRect.bottom = this.contentRect.top + cHeight;
                height = Math.max(height, this.contentRect.bottom);
            } else {
                this.contentRect.left = this.contentRect.right + this.unitMargin;
                this.contentRect.right = this.contentRect.left + cWidth;
                // Within a row the top stays fixed, so cells of different heights share their top
                // edge.
                this.contentRect.bottom = this.contentRect.top + cHeight;
                height = Math.max(height, this.contentRect.bottom);
            }

            Gravity.apply(lp.gravity, cWidth, cHeight, this.contentRect, this.childRect);
            v.layout(this.childRect.left, this.childRect.top, this.childRect.right, this.childRect.bottom);
        }
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(this.getContext(), attrs);
    }

    /**
     * 默认布局参数,Override this function to set the default layout params for the child of this view.
     *
     * @return 默认布局参数
     */
    public LayoutParams createDefaultLayoutParams() {
        // Children added without params fill both dimensions by default.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return this.createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return this.createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converted params keep their width and height but take the default CENTER gravity.
        return new FixGridView.LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FixGridView.LayoutParams;
    }
}
