/*
 * Binds the coupon, freight prompt, together-order and right-layout views of a cart trade holder
 * by id and returns an InnerUnbinder that can clear them once. A second unbind throws because the
 * holder reference is gone.
 */
package com.a5.mobile.adapter.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartTradeHolder$$ViewBinder<T extends CartListAdapter.CartTradeHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.coupon_get = finder.castView(finder.findRequiredView(source, R.id.coupon_get, "field 'coupon_get'"), R.id.coupon_get, "field 'coupon_get'");
    target.freight_prompt = finder.castView(finder.findRequiredView(source, R.id.freight_prompt, "field 'freight_prompt'"), R.id.freight_prompt, "field 'freight_prompt'");
    target.together_order = finder.castView(finder.findRequiredView(source, R.id.together_order, "field 'together_order'"), R.id.together_order, "field 'together_order'");
    // right_layout is the only view here assigned straight from findRequiredView, with no castView
    // type check.
    target.right_layout = finder.findRequiredView(source, R.id.right_layout, "field 'right_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartTradeHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so the call fails instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears the four fields in the order bind set them.
     */
    protected void clearViews(T target) {
      target.coupon_get = null;
      target.freight_prompt = null;
      target.together_order = null;
      target.right_layout = null;
    }
  }
}
