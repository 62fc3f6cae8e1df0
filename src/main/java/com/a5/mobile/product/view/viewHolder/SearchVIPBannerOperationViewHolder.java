/*
 * Row holder whose constructor has ButterKnife bind vipBanner to the WeightImageView with id
 * iv_vip_banner_search_operation in itemView. Construction fails if the layout lacks that view.
 */
package com.a5.mobile.product.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.widget.WeightImageView;

/**
 * 搜索页会员Banner运营位Holder
 */

public class SearchVIPBannerOperationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_vip_banner_search_operation)
    public
    WeightImageView vipBanner;


    public SearchVIPBannerOperationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
