/*
 * Binds the thirteen widgets of the selector's main layout into a GoodsSkuSelector.ViewHolder and
 * clears them on unbind. Every field is required: a missing id, or a view of the wrong class,
 * stops bind with an exception that names the field. No listeners are attached here. The add,
 * minus, confirm, cancel and goods image ids are bound a second time as click targets by the
 * selector's own binder, so these fields and those listeners point at the same views.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class GoodsSkuSelector$ViewHolder$$ViewBinder<T extends GoodsSkuSelector.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.goodsImg = finder.castView(finder.findRequiredView(source, R.id.goods_img, "field 'goodsImg'"), R.id.goods_img, "field 'goodsImg'");
    target.selectTipsTv = finder.castView(finder.findRequiredView(source, R.id.select_tips_tv, "field 'selectTipsTv'"), R.id.select_tips_tv, "field 'selectTipsTv'");
    target.selectedSkuTv = finder.castView(finder.findRequiredView(source, R.id.selected_sku_tv, "field 'selectedSkuTv'"), R.id.selected_sku_tv, "field 'selectedSkuTv'");
    target.priceTv = finder.castView(finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'"), R.id.price_tv, "field 'priceTv'");
    target.storePriceTv = finder.castView(finder.findRequiredView(source, R.id.store_price_tv, "field 'storePriceTv'"), R.id.store_price_tv, "field 'storePriceTv'");
    target.vipPriceTv = finder.castView(finder.findRequiredView(source, R.id.vip_price_tv, "field 'vipPriceTv'"), R.id.vip_price_tv, "field 'vipPriceTv'");
    target.goodsSkuLl = finder.castView(finder.findRequiredView(source, R.id.goods_sku_ll, "field 'goodsSkuLl'"), R.id.goods_sku_ll, "field 'goodsSkuLl'");
    target.buyLimitTipsTv = finder.castView(finder.findRequiredView(source, R.id.buy_limit_tips, "field 'buyLimitTipsTv'"), R.id.buy_limit_tips, "field 'buyLimitTipsTv'");
    target.minusBtn = finder.castView(finder.findRequiredView(source, R.id.minus_btn, "field 'minusBtn'"), R.id.minus_btn, "field 'minusBtn'");
    target.countTv = finder.castView(finder.findRequiredView(source, R.id.count_tv, "field 'countTv'"), R.id.count_tv, "field 'countTv'");
    target.addBtn = finder.castView(finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'"), R.id.add_btn, "field 'addBtn'");
    target.confirmBtn = finder.castView(finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    // mCancelBtn is declared as a plain View, so it is stored straight from findRequiredView with
    // no castView check.
    target.mCancelBtn = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsSkuSelector.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears every field and then the target itself, so calling unbind twice throws instead of
     * silently clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    /**
     * After this the holder no longer refers to any widget of the layout, even if the holder
     * object itself stays reachable.
     */
    protected void releaseFields(T target) {
      target.goodsImg = null;
      target.selectTipsTv = null;
      target.selectedSkuTv = null;
      target.priceTv = null;
      target.storePriceTv = null;
      target.vipPriceTv = null;
      target.goodsSkuLl = null;
      target.buyLimitTipsTv = null;
      target.minusBtn = null;
      target.countTv = null;
      target.addBtn = null;
      target.confirmBtn = null;
      target.mCancelBtn = null;
    }
  }
}
