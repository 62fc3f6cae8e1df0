/*
 * Binds the recyclerview and empty_view views of a SettlementUnusableCouponFrament layout into its
 * two fields, and returns an Unbinder that sets both fields back to null.
 */
package com.a5.mobile.fragment.settlement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementUnusableCouponFrament$$ViewBinder<T extends SettlementUnusableCouponFrament> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id;
    // castView then converts the found view to a RecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mPullToRefreshRecyclerView'");
    target.mPullToRefreshRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mPullToRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettlementUnusableCouponFrament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mPullToRefreshRecyclerView = null;
      target.mEmptyView = null;
    }
  }
}
