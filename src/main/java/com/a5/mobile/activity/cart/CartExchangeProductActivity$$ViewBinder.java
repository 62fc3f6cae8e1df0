/*
 * Finds each view the exchange screen's fields need in the given source and assigns it to the
 * target. It returns an unbinder that later nulls those eight fields. mRecyclerView, mTitleLeftTv
 * and count_tv are cast to their field types, while the layouts and buttons are kept as plain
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

public class CartExchangeProductActivity$$ViewBinder<T extends com.a5.mobile.activity.cart.CartExchangeProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so an overriding subclass decides which unbinder object is
    // returned; it is created before the lookups run.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every view here is looked up as required, so the layout must contain all eight ids.
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.parent_layout = view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.mOkBtn = view;
    view = finder.findRequiredView(source, R.id.title_left_tv, "field 'mTitleLeftTv'");
    target.mTitleLeftTv = finder.<TextView>castView(view, R.id.title_left_tv, "field 'mTitleLeftTv'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'");
    target.count_tv = finder.<TextView>castView(view, R.id.count_tv, "field 'count_tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.activity.cart.CartExchangeProductActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails here, because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must cover the same fields that bind assigns, in any order, so no view stays referenced
     * after unbind.
     */
    protected void clearFields(T target) {
      target.parent_layout = null;
      target.content_layout = null;
      target.mRecyclerView = null;
      target.mCloseBtn = null;
      target.mEmptyView = null;
      target.mOkBtn = null;
      target.mTitleLeftTv = null;
      target.count_tv = null;
    }
  }
}
