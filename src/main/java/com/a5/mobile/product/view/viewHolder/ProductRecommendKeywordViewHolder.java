/*
 * Row holder for a keyword recommendation item. The constructor has ButterKnife find one
 * FlowLayout and two TextViews in itemView, so the adapter can fill them straight away. If the
 * layout lacks any of the three ids, construction fails.
 */
package com.a5.mobile.product.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.widget.flowlayout.FlowLayout;

public class ProductRecommendKeywordViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvOriginalKeywordFlow)
    public TextView originalKeywordFlow;

    @BindView(R.id.flRecommendFlow)
    public FlowLayout recommendSearchFlow;

    @BindView(R.id.tvRecommendKeywordFlow)
    public TextView recommendKeywordFlow;

    public ProductRecommendKeywordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
