/*
 * Binds the twelve view fields of FreightTogetherOrderAdapter.GridViewHolder to views in a product
 * card layout and clears them again on unbind. bind looks up each id in turn with findRequiredView
 * and then castView. Binding stops at the first id missing from the layout, with an error that
 * names its field. The unbinder keeps the holder until unbind, which nulls every field that bind
 * set and then drops its own reference so it can run only once.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.WSImageView;

public class FreightTogetherOrderAdapter$GridViewHolder$$ViewBinder<T extends FreightTogetherOrderAdapter.GridViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is protected, so a subclass can
    // return its own InnerUnbinder subtype.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    // Several field names differ from their ids (image to ivPic, corner_image to ivIcon, name_tv
    // to tvSalePoint, des_tv to tvTitle); the description string carries the field name, so an
    // error names the Java field rather than the id.
    view = finder.findRequiredView(source, R.id.image, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.image, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.corner_image, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.corner_image, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.product_reduction, "field 'reductionView'");
    target.reductionView = finder.castView(view, R.id.product_reduction, "field 'reductionView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'tvSalePoint'");
    target.tvSalePoint = finder.castView(view, R.id.name_tv, "field 'tvSalePoint'");
    view = finder.findRequiredView(source, R.id.des_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.des_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.price_tv, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.item_gv_shopping_cart, "field 'itemGvShoppingCart'");
    target.itemGvShoppingCart = finder.castView(view, R.id.item_gv_shopping_cart, "field 'itemGvShoppingCart'");
    view = finder.findRequiredView(source, R.id.gtv_trade_type, "field 'gtvTradeType'");
    target.gtvTradeType = finder.castView(view, R.id.gtv_trade_type, "field 'gtvTradeType'");
    view = finder.findRequiredView(source, R.id.iv_sale_out, "field 'ivSaleOut'");
    target.ivSaleOut = finder.castView(view, R.id.iv_sale_out, "field 'ivSaleOut'");
    view = finder.findRequiredView(source, R.id.warm_price, "field 'warmPrice'");
    target.warmPrice = finder.castView(view, R.id.warm_price, "field 'warmPrice'");
    view = finder.findRequiredView(source, R.id.vip_price_tv, "field 'vipPriceTv'");
    target.vipPriceTv = finder.castView(view, R.id.vip_price_tv, "field 'vipPriceTv'");
    return unbinder;
  }

  /**
   * Wraps the holder so that unbind later knows which fields to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FreightTogetherOrderAdapter.GridViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must null the same twelve fields that bind sets; a field bound but not listed here would
     * keep its view reference after unbind.
     */
    protected void unbindViews(T target) {
      target.llItem = null;
      target.ivPic = null;
      target.ivIcon = null;
      target.reductionView = null;
      target.tvSalePoint = null;
      target.tvTitle = null;
      target.tvPrice = null;
      target.itemGvShoppingCart = null;
      target.gtvTradeType = null;
      target.ivSaleOut = null;
      target.warmPrice = null;
      target.vipPriceTv = null;
    }
  }
}
