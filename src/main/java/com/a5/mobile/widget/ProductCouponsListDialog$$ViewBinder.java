/*
 * Butter Knife view binder for ProductCouponsListDialog. bind finds the close button, title,
 * empty-state text and coupon list by resource ID in the given source, casts each one and stores
 * it in the target's fields. It returns an unbinder that sets the same four fields back to null.
 * findRequiredView fails when an ID is missing from the layout. A second unbind throws
 * IllegalStateException.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

public class ProductCouponsListDialog$$ViewBinder<T extends ProductCouponsListDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ib_close, "field 'iconClose'");
    target.iconClose = finder.castView(view, R.id.ib_close, "field 'iconClose'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.list_coupons, "field 'listCoupons'");
    target.listCoupons = finder.castView(view, R.id.list_coupons, "field 'listCoupons'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder subclass that releases more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductCouponsListDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first call is what makes a repeated call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind filled in.
     */
    protected void releaseViews(T target) {
      target.iconClose = null;
      target.title = null;
      target.tvEmpty = null;
      target.listCoupons = null;
    }
  }
}
