/*
 * Binds the views of a cart product row holder. bind looks up nineteen required views in source by
 * resource id, casts those stored in typed fields, and assigns them to the holder. It then returns
 * an unbinder tied to that holder. The unbinder's unbind nulls the same fields once, and calling
 * it again throws, so the fields cleared must stay in step with those assigned in bind.
 */
package com.a5.mobile.adapter.cart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartValidProductHolder$$ViewBinder<T extends CartListAdapter.CartValidProductHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CartListAdapter$CartValidProductHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView converts the found view to the declared type of the target field. Plain View fields
    // such as cart_radio_layout skip the cast.
    target.cart_radio = finder.castView(finder.<View>findRequiredView(source, R.id.cart_radio, "field 'cart_radio'"), R.id.cart_radio, "field 'cart_radio'");
    target.cart_radio_layout = finder.<View>findRequiredView(source, R.id.cart_radio_layout, "field 'cart_radio_layout'");
    target.icon_iv = finder.castView(finder.<View>findRequiredView(source, R.id.icon_iv, "field 'icon_iv'"), R.id.icon_iv, "field 'icon_iv'");
    target.name_tv = finder.castView(finder.<View>findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
    // The field name and the layout id differ here: sku_tv comes from cart_sku, and below
    // activity_tips comes from cart_item_tips. Renaming either side needs this line and the
    // holder's annotation changed together.
    target.sku_tv = finder.castView(finder.<View>findRequiredView(source, R.id.cart_sku, "field 'sku_tv'"), R.id.cart_sku, "field 'sku_tv'");
    target.price_tv = finder.castView(finder.<View>findRequiredView(source, R.id.price_tv, "field 'price_tv'"), R.id.price_tv, "field 'price_tv'");
    target.bottom_corner = finder.<View>findRequiredView(source, R.id.bottom_corner, "field 'bottom_corner'");
    target.top_corner = finder.<View>findRequiredView(source, R.id.top_corner, "field 'top_corner'");
    target.cart_num_layout = finder.castView(finder.<View>findRequiredView(source, R.id.cart_num_layout, "field 'cart_num_layout'"), R.id.cart_num_layout, "field 'cart_num_layout'");
    target.activity_tips = finder.castView(finder.<View>findRequiredView(source, R.id.cart_item_tips, "field 'activity_tips'"), R.id.cart_item_tips, "field 'activity_tips'");
    target.margin_bottom = finder.<View>findRequiredView(source, R.id.margin_bottom, "field 'margin_bottom'");
    target.icon_del = finder.<View>findRequiredView(source, R.id.icon_del, "field 'icon_del'");
    target.new_price_tag = finder.castView(finder.<View>findRequiredView(source, R.id.new_price_tag, "field 'new_price_tag'"), R.id.new_price_tag, "field 'new_price_tag'");
    target.low_price_tv = finder.castView(finder.<View>findRequiredView(source, R.id.low_price_tv, "field 'low_price_tv'"), R.id.low_price_tv, "field 'low_price_tv'");
    target.low_price_tip = finder.castView(finder.<View>findRequiredView(source, R.id.low_price_tip, "field 'low_price_tip'"), R.id.low_price_tip, "field 'low_price_tip'");
    target.stock_out_tip = finder.castView(finder.<View>findRequiredView(source, R.id.stock_out_tip, "field 'stock_out_tip'"), R.id.stock_out_tip, "field 'stock_out_tip'");
    target.sec_kill_dead_time_tip = finder.castView(finder.<View>findRequiredView(source, R.id.sec_kill_dead_time_tip, "field 'sec_kill_dead_time_tip'"), R.id.sec_kill_dead_time_tip, "field 'sec_kill_dead_time_tip'");
    target.tag = finder.castView(finder.<View>findRequiredView(source, R.id.tag, "field 'tag'"), R.id.tag, "field 'tag'");
    target.num_tv = finder.castView(finder.<View>findRequiredView(source, R.id.num_tv, "field 'num_tv'"), R.id.num_tv, "field 'num_tv'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected CartListAdapter$CartValidProductHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new CartListAdapter$CartValidProductHolder$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartValidProductHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and fails rather than silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every field set in bind, in the same order, so the holder keeps no references to its
     * views. A field added to bind must also be added here.
     */
    protected void clearFields(T target) {
      target.cart_radio = null;
      target.cart_radio_layout = null;
      target.icon_iv = null;
      target.name_tv = null;
      target.sku_tv = null;
      target.price_tv = null;
      target.bottom_corner = null;
      target.top_corner = null;
      target.cart_num_layout = null;
      target.activity_tips = null;
      target.margin_bottom = null;
      target.icon_del = null;
      target.new_price_tag = null;
      target.low_price_tv = null;
      target.low_price_tip = null;
      target.stock_out_tip = null;
      target.sec_kill_dead_time_tip = null;
      target.tag = null;
      target.num_tv = null;
    }
  }
}
