/*
 * RecyclerView row holder for a product list item. The constructor has ButterKnife fill its eleven
 * public view fields, so an adapter can set image, badge, name, description, prices, rebate, tag
 * and sold-out marker right after construction. The ids come from the @BindView annotations, and
 * each one is looked up under itemView.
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

public class ProductListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_classify_commodit_ll)
    public LinearLayout itemClassifyCommoditLl;             // item布局LinearLayout
    @BindView(R.id.item_classify_commodit_image)
    public WSImageView itemClassifyCommoditImage;           // item图片Image
    @BindView(R.id.item_classify_commodit_corner_image)
    public WSImageView itemClassifyCommoditCornerImage;     // item角标Image
    @BindView(R.id.item_classify_commodit_name)
    public TextView itemClassifyCommoditName;               // item商品名称Text
    @BindView(R.id.item_classify_commodit_des)
    public TextView itemClassifyCommoditDes;                // item商品名描述Text
    @BindView(R.id.item_classify_commodit_price)
    public TextView itemClassifyCommoditPrice;              // item商品名价格Text（商城价格）
    @BindView(R.id.vip_price_tv)
    public TextView itemClassifyVipPrice;               // 返回会员价文字
    @BindView(R.id.warm_price)
    public TextView warmPrice;                              // 示意价
    @BindView(R.id.product_reduction)
    public ProductReductionView productReduction;           // 商品返点金额View
    @BindView(R.id.gtv_trade_type)
    public GradientTextView gtvTradeType;                  // 标签View
    @BindView(R.id.iv_sale_out)
    public ImageView ivSaleOut;                  // 商品抢购完

    /**
     * itemView must come from a layout that contains every annotated id, or ButterKnife.bind fails
     * and construction fails with it. The Unbinder that bind returns is discarded, so this class
     * never clears these fields.
     */
    public ProductListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
