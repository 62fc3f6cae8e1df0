/*
 * Sets item offsets for a grid list: every item gets a divider-sized gap below it, and items not
 * at a row end also get one on the right. An optional header at adapter position 0 gets only the
 * bottom gap and is left out of the column count.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.a5.mobile.R;
import com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils;

/**
 * Grid列表的分割线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerSize;

    private boolean hasHeader;

    public GridItemDecoration(Context context) {
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen.item_classify_commodit_divdier);
    }

    public GridItemDecoration(Context context , boolean hasHeader){
        this(context);
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int spanCount = CustomRecyclerViewUtils.getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();

        if(hasHeader){
            if (position == 0) {
                outRect.set(0, 0, 0, dividerSize);
                return;
            }
            // Shifting makes the first item after the header count as column 0.
            position -= 1;
        }

        if (this.isRowEnd(parent, position, spanCount, itemCount)) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, dividerSize);
        }
    }

    private boolean isRowEnd(RecyclerView parent, int itemPosition, int spanCount, int itemCount) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();
        // Only a GridLayoutManager has row ends here; with spanCount 3 and a header, adapter
        // position 3 becomes 2 and (2 + 1) % 3 is 0, so that item gets no right gap.
        return mgr instanceof GridLayoutManager && (itemPosition + 1) % spanCount == 0;
    }
}
