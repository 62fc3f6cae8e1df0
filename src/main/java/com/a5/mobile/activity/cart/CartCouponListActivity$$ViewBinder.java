/*
 * Finds each view the coupon dialog's fields need in the given source and assigns it to the
 * target. It returns an unbinder that later nulls those same five fields. mRecyclerView, left_tv
 * and middle_tv are cast to their field types, while mHeaderLayout and close_btn are kept as plain
 * View. The quoted field name only describes the view in error messages.
 */
package com.a5.mobile.activity.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartCouponListActivity$$ViewBinder<T extends com.a5.mobile.activity.cart.CartCouponListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so an overriding subclass decides which unbinder object bind
    // returns; it is created before any lookup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = view;
    view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv'");
    target.left_tv = finder.<TextView>castView(view, R.id.left_tv, "field 'left_tv'");
    view = finder.findRequiredView(source, R.id.middle_tv, "field 'middle_tv'");
    target.middle_tv = finder.<TextView>castView(view, R.id.middle_tv, "field 'middle_tv'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'close_btn'");
    target.close_btn = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.activity.cart.CartCouponListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target was set to null by the first call, instead
      // of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns, or views stay referenced after unbind.
     */
    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.mHeaderLayout = null;
      target.left_tv = null;
      target.middle_tv = null;
      target.close_btn = null;
    }
  }
}
