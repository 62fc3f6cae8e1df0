/*
 * Wires the clear-product view of a cart holder from a layout source and undoes that later. bind
 * looks the view up by id and returns an InnerUnbinder that keeps the holder until unbind nulls
 * the field; a second unbind throws.
 */
package com.a5.mobile.adapter.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartClearHolder$$ViewBinder<T extends CartListAdapter.CartClearHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // findRequiredView fails, quoting the field description, if the id is absent. The result is
    // assigned with no castView step.
    target.mClearProduct = finder.findRequiredView(source, R.id.clear_product, "field 'mClearProduct'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartClearHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mClearProduct = null;
    }
  }
}
