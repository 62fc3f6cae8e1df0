/*
 * Row holder for a recommended product item. The constructor runs ButterKnife, so all ten
 * annotated fields point at views inside itemView before the adapter uses them. These cover image,
 * corner badge, name, prices, rebate, tag, sold-out marker and a cart view.
 */
package com.a5.mobile.product.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.WSImageView;

public class RecommendProductListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_classify_layout)
    public LinearLayout item_classify_commodit_ll;             // item布局LinearLayout
    @BindView(R.id.item_classify_commodit_image)
    public WSImageView item_classify_commodit_image;           // item图片Image
    @BindView(R.id.item_classify_commodit_corner_image)
    public WSImageView item_classify_commodit_corner_image;     // item角标Image
    @BindView(R.id.item_classify_commodit_name)
    public TextView item_classify_commodit_name;               // item商品名称Text
    @BindView(R.id.item_classify_commodit_price)
    public TextView item_classify_commodit_price;              // item商品名价格Text（商城价格）
    @BindView(R.id.vip_price_tv)
    public TextView vip_price_tv;                           // 倍率
    @BindView(R.id.product_reduction)
    public ProductReductionView product_reduction;           // 商品返点金额View
    @BindView(R.id.gtv_trade_type)
    public GradientTextView gtv_trade_type;                   // 标签View
    @BindView(R.id.iv_sale_out)
    public ImageView iv_sale_out;                              // 商品抢购完
    /**
     * Typed as View, so the view with id ivCart may be of any class in the layout.
     */
    @BindView(R.id.ivCart)
    public View cart;                              // 购物车
    /**
     * Construction fails if itemView lacks any of the ten ids. The returned Unbinder is not kept,
     * so the fields stay set for the holder's lifetime.
     */
    public RecommendProductListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
