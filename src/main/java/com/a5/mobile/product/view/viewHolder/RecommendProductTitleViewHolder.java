/*
 * Row holder that binds no views and only passes itemView to RecyclerView.ViewHolder.
 */
package com.a5.mobile.product.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecommendProductTitleViewHolder extends RecyclerView.ViewHolder {

    public RecommendProductTitleViewHolder(View itemView) {
        super(itemView);
    }
}
