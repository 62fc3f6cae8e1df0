package com.a5.mobile.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space between the items of a linear list: space along the list between two items,
 * crossSpace on both sides across it. The list's ends get space only when asked
 * ({@link #setEdgeSpacing}).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int crossSpace;
    private boolean startEdge;
    private boolean endEdge;

    public SpaceItemDecoration(int space) {
        this(space, 0);
    }

    public SpaceItemDecoration(int space, int crossSpace) {
        this.space = space;
        this.crossSpace = crossSpace;
    }

    /**
     * @param start whether the first item gets space before it
     * @param end   whether the last item gets space after it
     */
    public void setEdgeSpacing(boolean start, boolean end) {
        startEdge = start;
        endEdge = end;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        boolean vertical = !(parent.getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;
        int before = position == 0 ? (startEdge ? space : 0) : 0;
        int after = position == count - 1 ? (endEdge ? space : 0) : space;
        if (vertical) {
            outRect.set(crossSpace, before, crossSpace, after);
        } else {
            outRect.set(before, crossSpace, after, crossSpace);
        }
    }
}
