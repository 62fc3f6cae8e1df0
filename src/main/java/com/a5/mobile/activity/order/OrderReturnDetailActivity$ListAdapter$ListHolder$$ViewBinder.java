/*
 * Binds the step text and connector line of one row in the return-detail list. This binder stands
 * on its own rather than extending an activity binder, so it makes its unbinder itself before
 * setting the fields. The unbinder works once: unbind nulls both fields and drops its target, and
 * a second call throws.
 */
package com.a5.mobile.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class OrderReturnDetailActivity$ListAdapter$ListHolder$$ViewBinder<T extends OrderReturnDetailActivity.ListAdapter.ListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    // The connector line is used as a plain View, so no cast is needed.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderReturnDetailActivity.ListAdapter.ListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks bindings that were already cleared, so a repeated unbind fails
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvContent = null;
      target.viewLine = null;
    }
  }
}
