/*
 * Binds a cart recommendation holder that shows two products side by side: ten views for the left
 * card and ten matching right_ prefixed views for the right card, each found by id from a source.
 * bind returns an InnerUnbinder whose unbind nulls all twenty fields in the same order and then
 * drops its holder reference, so a second unbind throws IllegalStateException. Views are looked up
 * one after another, so a missing id stops binding midway with the earlier fields already
 * assigned.
 */
package com.a5.mobile.adapter.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartRecommendHolder$$ViewBinder<T extends CartListAdapter.CartRecommendHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after all twenty succeed. If any
    // findRequiredView or castView call throws, this unbinder is never handed back, and the fields
    // set up to that point keep their views.
    Unbinder unbinder = createUnbinder(target);
    // This layout field takes its view from R.id.item_classify_layout, whose name differs from the
    // field's. Error messages use the field name from the description string, not the id name.
    target.item_classify_commodit_ll = finder.castView(finder.findRequiredView(source, R.id.item_classify_layout, "field 'item_classify_commodit_ll'"), R.id.item_classify_layout, "field 'item_classify_commodit_ll'");
    target.item_classify_commodit_image = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_image, "field 'item_classify_commodit_image'"), R.id.item_classify_commodit_image, "field 'item_classify_commodit_image'");
    target.item_classify_commodit_corner_image = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_corner_image, "field 'item_classify_commodit_corner_image'"), R.id.item_classify_commodit_corner_image, "field 'item_classify_commodit_corner_image'");
    target.item_classify_commodit_name = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_name, "field 'item_classify_commodit_name'"), R.id.item_classify_commodit_name, "field 'item_classify_commodit_name'");
    target.item_classify_commodit_price = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_price, "field 'item_classify_commodit_price'"), R.id.item_classify_commodit_price, "field 'item_classify_commodit_price'");
    target.vip_price_tv = finder.castView(finder.findRequiredView(source, R.id.vip_price_tv, "field 'vip_price_tv'"), R.id.vip_price_tv, "field 'vip_price_tv'");
    target.product_reduction = finder.castView(finder.findRequiredView(source, R.id.product_reduction, "field 'product_reduction'"), R.id.product_reduction, "field 'product_reduction'");
    target.gtv_trade_type = finder.castView(finder.findRequiredView(source, R.id.gtv_trade_type, "field 'gtv_trade_type'"), R.id.gtv_trade_type, "field 'gtv_trade_type'");
    target.iv_sale_out = finder.castView(finder.findRequiredView(source, R.id.iv_sale_out, "field 'iv_sale_out'"), R.id.iv_sale_out, "field 'iv_sale_out'");
    // cart comes from R.id.ivCart and is assigned without castView; cartRight is handled the same
    // way for the right card.
    target.cart = finder.findRequiredView(source, R.id.ivCart, "field 'cart'");
    // The right card repeats the left card's ten lookups with right_ prefixed ids. The right
    // layout likewise maps to R.id.right_item_classify_layout, not to a name that matches its
    // field.
    target.right_item_classify_commodit_ll = finder.castView(finder.findRequiredView(source, R.id.right_item_classify_layout, "field 'right_item_classify_commodit_ll'"), R.id.right_item_classify_layout, "field 'right_item_classify_commodit_ll'");
    target.right_item_classify_commodit_image = finder.castView(finder.findRequiredView(source, R.id.right_item_classify_commodit_image, "field 'right_item_classify_commodit_image'"), R.id.right_item_classify_commodit_image, "field 'right_item_classify_commodit_image'");
    target.right_item_classify_commodit_corner_image = finder.castView(finder.findRequiredView(source, R.id.right_item_classify_commodit_corner_image, "field 'right_item_classify_commodit_corner_image'"), R.id.right_item_classify_commodit_corner_image, "field 'right_item_classify_commodit_corner_image'");
    target.right_item_classify_commodit_name = finder.castView(finder.findRequiredView(source, R.id.right_item_classify_commodit_name, "field 'right_item_classify_commodit_name'"), R.id.right_item_classify_commodit_name, "field 'right_item_classify_commodit_name'");
    target.right_item_classify_commodit_price = finder.castView(finder.findRequiredView(source, R.id.right_item_classify_commodit_price, "field 'right_item_classify_commodit_price'"), R.id.right_item_classify_commodit_price, "field 'right_item_classify_commodit_price'");
    target.right_vip_price_tv = finder.castView(finder.findRequiredView(source, R.id.right_vip_price_tv, "field 'right_vip_price_tv'"), R.id.right_vip_price_tv, "field 'right_vip_price_tv'");
    target.right_product_reduction = finder.castView(finder.findRequiredView(source, R.id.right_product_reduction, "field 'right_product_reduction'"), R.id.right_product_reduction, "field 'right_product_reduction'");
    target.right_gtv_trade_type = finder.castView(finder.findRequiredView(source, R.id.right_gtv_trade_type, "field 'right_gtv_trade_type'"), R.id.right_gtv_trade_type, "field 'right_gtv_trade_type'");
    target.right_iv_sale_out = finder.castView(finder.findRequiredView(source, R.id.right_iv_sale_out, "field 'right_iv_sale_out'"), R.id.right_iv_sale_out, "field 'right_iv_sale_out'");
    // cartRight maps to R.id.ivCartRight. It is the last lookup, so getting past it means all
    // twenty views were found.
    target.cartRight = finder.findRequiredView(source, R.id.ivCartRight, "field 'cartRight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartRecommendHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so this guard makes a repeat call fail loudly
      // instead of clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference after clearing means this unbinder no longer keeps the holder
      // reachable, and it arms the guard above.
      target = null;
    }

    /**
     * Must stay in step with bind: every field bind assigns, left card then right card, is set to
     * null here. A field added to bind needs a matching line here.
     */
    protected void clearViews(T target) {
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
      target.right_item_classify_commodit_ll = null;
      target.right_item_classify_commodit_image = null;
      target.right_item_classify_commodit_corner_image = null;
      target.right_item_classify_commodit_name = null;
      target.right_item_classify_commodit_price = null;
      target.right_vip_price_tv = null;
      target.right_product_reduction = null;
      target.right_gtv_trade_type = null;
      target.right_iv_sale_out = null;
      target.cartRight = null;
    }
  }
}
