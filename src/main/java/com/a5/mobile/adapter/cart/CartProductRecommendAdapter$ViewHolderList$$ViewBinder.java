/*
 * Binds the recommended-product row holder. bind finds ten required views in the inflated item
 * layout, casts each typed one to its field's type and stores it on the holder. It returns an
 * unbinder that later nulls those ten fields. The adapter's holder calls ButterKnife.bind in its
 * constructor, so these lookups run as each holder is created, and a layout lacking any id fails
 * there.
 */
package com.a5.mobile.adapter.cart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartProductRecommendAdapter$ViewHolderList$$ViewBinder<T extends CartProductRecommendAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CartProductRecommendAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // This field is filled from item_classify_layout, not from an id matching its name. The
    // adapter attaches its item click listener to this view.
    target.item_classify_commodit_ll = finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_layout, "field 'item_classify_commodit_ll'"), R.id.item_classify_layout, "field 'item_classify_commodit_ll'");
    target.item_classify_commodit_image = finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_commodit_image, "field 'item_classify_commodit_image'"), R.id.item_classify_commodit_image, "field 'item_classify_commodit_image'");
    target.item_classify_commodit_corner_image = finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_commodit_corner_image, "field 'item_classify_commodit_corner_image'"), R.id.item_classify_commodit_corner_image, "field 'item_classify_commodit_corner_image'");
    target.item_classify_commodit_name = finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_commodit_name, "field 'item_classify_commodit_name'"), R.id.item_classify_commodit_name, "field 'item_classify_commodit_name'");
    target.item_classify_commodit_price = finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_commodit_price, "field 'item_classify_commodit_price'"), R.id.item_classify_commodit_price, "field 'item_classify_commodit_price'");
    target.vip_price_tv = finder.castView(finder.<View>findRequiredView(source, R.id.vip_price_tv, "field 'vip_price_tv'"), R.id.vip_price_tv, "field 'vip_price_tv'");
    target.product_reduction = finder.castView(finder.<View>findRequiredView(source, R.id.product_reduction, "field 'product_reduction'"), R.id.product_reduction, "field 'product_reduction'");
    target.gtv_trade_type = finder.castView(finder.<View>findRequiredView(source, R.id.gtv_trade_type, "field 'gtv_trade_type'"), R.id.gtv_trade_type, "field 'gtv_trade_type'");
    target.iv_sale_out = finder.castView(finder.<View>findRequiredView(source, R.id.iv_sale_out, "field 'iv_sale_out'"), R.id.iv_sale_out, "field 'iv_sale_out'");
    // cart comes from ivCart and stays a plain View, since the adapter only sets a click listener
    // on it.
    target.cart = finder.<View>findRequiredView(source, R.id.ivCart, "field 'cart'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an unbinder with more fields to clear.
   */
  protected CartProductRecommendAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new CartProductRecommendAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartProductRecommendAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind: target is null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the ten fields bind assigned. Adding a binding above without clearing it here
     * would leave the holder referencing its views after unbind.
     */
    protected void clearFields(T target) {
      target.item_classify_commodit_ll = null;
      target.item_classify_commodit_image = null;
      target.item_classify_commodit_corner_image = null;
      target.item_classify_commodit_name = null;
      target.item_classify_commodit_price = null;
      target.vip_price_tv = null;
      target.product_reduction = null;
      target.gtv_trade_type = null;
      target.iv_sale_out = null;
      target.cart = null;
    }
  }
}
