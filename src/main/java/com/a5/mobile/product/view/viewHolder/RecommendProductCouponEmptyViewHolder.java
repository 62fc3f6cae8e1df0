/*
 * Row holder that binds no views and only wraps itemView, so an adapter can show a fixed layout.
 */
package com.a5.mobile.product.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecommendProductCouponEmptyViewHolder extends RecyclerView.ViewHolder {

    public RecommendProductCouponEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
