/*
 * Binds the twelve view fields of a TogetherOrderAdapter.ViewHolderList to views found by id in a
 * source view, and returns an unbinder that nulls the same twelve fields. In several cases a
 * field's name differs from its id; for example, ivPic comes from R.id.image and tvTitle from
 * R.id.des_tv. The id passed to each call is what decides which view a field gets. Unbinding is
 * allowed once: the unbinder drops its target afterwards, and a second call throws.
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

public class TogetherOrderAdapter$ViewHolderList$$ViewBinder<T extends TogetherOrderAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Every lookup is required. A layout without one of these ids, or with a view of another type
    // under it, fails here with a message naming the field.
    target.llItem = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_item, "field 'llItem'")
        , R.id.ll_item, "field 'llItem'");
    target.ivPic = finder.castView(finder.<WSImageView>findRequiredView(source, R.id.image, "field 'ivPic'")
        , R.id.image, "field 'ivPic'");
    target.ivIcon = finder.castView(finder.<WSImageView>findRequiredView(source, R.id.corner_image, "field 'ivIcon'")
        , R.id.corner_image, "field 'ivIcon'");
    target.reductionView = finder.castView(finder.<ProductReductionView>findRequiredView(source, R.id.product_reduction, "field 'reductionView'")
        , R.id.product_reduction, "field 'reductionView'");
    // tvSalePoint is bound to name_tv and tvTitle to des_tv, and the adapter writes the sale point
    // and the built item name into them accordingly.
    target.tvSalePoint = finder.castView(finder.<TextView>findRequiredView(source, R.id.name_tv, "field 'tvSalePoint'")
        , R.id.name_tv, "field 'tvSalePoint'");
    target.tvTitle = finder.castView(finder.<TextView>findRequiredView(source, R.id.des_tv, "field 'tvTitle'")
        , R.id.des_tv, "field 'tvTitle'");
    target.tvPrice = finder.castView(finder.<TextView>findRequiredView(source, R.id.price_tv, "field 'tvPrice'")
        , R.id.price_tv, "field 'tvPrice'");
    target.itemGvShoppingCart = finder.castView(finder.<ImageView>findRequiredView(source, R.id.item_gv_shopping_cart, "field 'itemGvShoppingCart'")
        , R.id.item_gv_shopping_cart, "field 'itemGvShoppingCart'");
    target.gtvTradeType = finder.castView(finder.<GradientTextView>findRequiredView(source, R.id.gtv_trade_type, "field 'gtvTradeType'")
        , R.id.gtv_trade_type, "field 'gtvTradeType'");
    target.ivSaleOut = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_sale_out, "field 'ivSaleOut'")
        , R.id.iv_sale_out, "field 'ivSaleOut'");
    target.warmPrice = finder.castView(finder.<TextView>findRequiredView(source, R.id.warm_price, "field 'warmPrice'")
        , R.id.warm_price, "field 'warmPrice'");
    target.vipPriceTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.vip_price_tv, "field 'vipPriceTv'")
        , R.id.vip_price_tv, "field 'vipPriceTv'");
    return unbinder;
  }

  /**
   * The single place the unbinder is built; bind returns whatever this gives.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TogetherOrderAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a used flag: once it is null, a repeat unbind throws rather than
      // touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so the holder keeps no view references after unbind.
     * This list must stay in step with bind when a field is added.
     */
    protected void clearFields(T target) {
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
