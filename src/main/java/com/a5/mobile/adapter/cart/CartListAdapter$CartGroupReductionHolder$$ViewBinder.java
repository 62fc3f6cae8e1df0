/*
 * Binds the label, description, price and add-gift views of a cart group-reduction holder by
 * resource id and pairs them with an InnerUnbinder. unbind clears the same four fields that bind
 * set, then forgets the holder, so a repeat call raises IllegalStateException.
 */
package com.a5.mobile.adapter.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartGroupReductionHolder$$ViewBinder<T extends CartListAdapter.CartGroupReductionHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup but is returned only when all four views are found.
    // On a failure it is dropped, and the fields set so far keep their views.
    Unbinder unbinder = createUnbinder(target);
    target.reduction_label = finder.castView(finder.findRequiredView(source, R.id.reduction_label, "field 'reduction_label'"), R.id.reduction_label, "field 'reduction_label'");
    target.reduction_des = finder.castView(finder.findRequiredView(source, R.id.reduction_des, "field 'reduction_des'"), R.id.reduction_des, "field 'reduction_des'");
    target.reduction_price = finder.castView(finder.findRequiredView(source, R.id.reduction_price, "field 'reduction_price'"), R.id.reduction_price, "field 'reduction_price'");
    target.add_gift = finder.castView(finder.findRequiredView(source, R.id.add_gift, "field 'add_gift'"), R.id.add_gift, "field 'add_gift'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartGroupReductionHolder> implements Unbinder {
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

    /**
     * Not final, so a subclass can clear more fields. unbind calls it while the holder reference
     * is still held.
     */
    protected void clearViews(T target) {
      target.reduction_label = null;
      target.reduction_des = null;
      target.reduction_price = null;
      target.add_gift = null;
    }
  }
}
