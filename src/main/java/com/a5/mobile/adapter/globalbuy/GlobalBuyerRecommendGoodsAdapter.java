/*
 * Binds article goods items into list rows that show a small image, a short name, a price and,
 * when it is positive, a VIP price. Tapping a row opens the product detail screen for that item's
 * uid with the stored source, then notifies an optional OnGoodsClickListener. Each holder made in
 * onCreateViewHolder keeps a click listener under tag 1 and a loading drawable under tag 2.
 * onBindViewHolder updates that listener's position, and bindItem reuses the drawable as the image
 * placeholder. The top padding dimension is read once, at the first holder creation, and reused
 * for every row after the first.
 */
package com.a5.mobile.adapter.globalbuy;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class GlobalBuyerRecommendGoodsAdapter extends BaseAdapter<ArticleBean.ArticleGoodsBean> {
  /**
   * Optional and may stay null, in which case a tap only opens the detail screen.
   */
  private OnGoodsClickListener goodsClickListener;
  /**
   * Passed unchanged to the detail screen. The listener reads this field at click time, so
   * setSource also affects rows that already exist.
   */
  private String source;
  /**
   * -1 means not read yet; it is filled from resources when the first holder is created.
   */
  private int topPadding = -1;

  public GlobalBuyerRecommendGoodsAdapter(String sou, List<ArticleBean.ArticleGoodsBean> list) {
    super(list, R.layout.item_global_buyer_article_goods);
    this.source = sou;
  }

  public void setGoodsClickListener(
      OnGoodsClickListener goodsClickListener) {
    this.goodsClickListener = goodsClickListener;
  }

  public void setSource(String source) {
    this.source = source;
  }

  @Override
  public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseHolder holder = super.onCreateViewHolder(parent, viewType);
    // One listener per holder. The item is looked up at click time by the position last set in
    // onBindViewHolder, so a recycled holder opens the item it currently shows.
    final AbstractClickListener clickListener = new AbstractClickListener() {
      @Override
      public void onClick(View view) {
        ProductDetailNewActivity.startWithBaId(view.getContext(), getItems().get(getPosition())
            .getItemUid(), source);
        if (goodsClickListener != null) {
          goodsClickListener.onGoodsClick(getItems().get(getPosition()));
        }
      }
    };
    holder.itemView.setOnClickListener(clickListener);
    // Tag 1 lets onBindViewHolder find this listener again. Tag 2 gives bindItem one drawable per
    // holder to use for the loading, failure and empty states.
    holder.setTag(1, clickListener);
    holder.setTag(2, new ImageLoadingDrawable(ResourcesCompat.getColor(parent.getResources(), R
        .color.common_green,
        null)));

    if (topPadding < 0) {
      Context context = parent.getContext();
      topPadding = context.getResources().getDimensionPixelSize(R
          .dimen.global_buyer_recommend_goods_top_padding);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(BaseHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView
        .getLayoutParams();
    // The first row sits flush at the top, and every later row gets the same topPadding pixel
    // value above it.
    if (position == 0) {
      lp.topMargin = 0;
    } else {
      lp.topMargin = topPadding;
    }
    ((AbstractClickListener) holder.getTag(1)).setPosition(position);
  }

  @Override
  protected void bindItem(BaseHolder holder, ArticleBean.ArticleGoodsBean item) {
    ImageLoadingDrawable tempDrawable = (ImageLoadingDrawable) holder.getTag(2);
    // 图片加载
    QcsImageLoader.getInstance().displayImageWithSize(item.getItemPicUrl(), (WSImageView) holder
            .findView(R.id
                .goods_img),
        ImageSize.SMALL, QcsImageLoaderOption.buildDrawableOptions(tempDrawable, tempDrawable,
            tempDrawable));

    TextView nameTextView = (TextView) holder.findView(R.id.goods_name_tv);
    nameTextView.setText(item.getItemShortName());
    TextView priceTextView = (TextView) holder.findView(R.id.price_tv);
    priceTextView.setText(StringUtil.formatPrice(item.getMinPrice()));
    TextView vipPriceTextView = (TextView) holder.findView(R.id.vip_price_tv);
    String priceString = holder.itemView.getContext().getString(R.string.cn_price_unit);
    // A VIP price of zero or below is treated as absent, so the view is hidden.
    if (item.getMinVipPrice() > 0) {
      vipPriceTextView.setVisibility(View.VISIBLE);
      vipPriceTextView.setText(StringUtil.formatUnitPrice(priceString, item.getMinVipPrice()));
    } else {
      vipPriceTextView.setVisibility(View.GONE);
    }
  }

  public interface OnGoodsClickListener {
    void onGoodsClick(ArticleBean.ArticleGoodsBean item);
  }
}
