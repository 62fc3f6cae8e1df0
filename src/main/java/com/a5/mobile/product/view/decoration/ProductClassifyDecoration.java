/*
 * Spaces RecyclerView items as the parent decoration does, except items whose adapter view type is
 * 2, which keep the zero offsets RecyclerView resets outRect to.
 */
package com.a5.mobile.product.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.a5.mobile.widget.SpacesItemDecoration;

public class ProductClassifyDecoration extends SpacesItemDecoration{

    public ProductClassifyDecoration(int space, int color, boolean includeEdge) {
        super(space, color, includeEdge);
    }

    /**
     * 视图类型为 2 的条目不加间距，其余条目使用父类的间距
     */
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        
        // The position comes from the adapter, so the view type checked is that of the item bound
        // to this child.
        int itemPosition = parent.getChildAdapterPosition(view);
        if(parent.getAdapter().getItemViewType(itemPosition) != 2){
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
