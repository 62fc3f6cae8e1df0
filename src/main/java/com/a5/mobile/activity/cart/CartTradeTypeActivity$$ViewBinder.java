/*
 * Binds seven views of the trade-type dialog by id. Only the RecyclerView and TextView fields need
 * a cast; the rest are stored as plain Views. The unbinder keeps the target until unbind nulls
 * every bound field and then drops the target. Because the target is gone after that, a second
 * unbind is rejected with an exception instead of clearing twice.
 */
package com.a5.mobile.activity.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartTradeTypeActivity$$ViewBinder<T extends CartTradeTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. A required id that findRequiredView cannot find
    // stops binding at that field.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.parent_layout = view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.mOkBtn = view;
    view = finder.findRequiredView(source, R.id.title_left_tv, "field 'mTitleLeftTv'");
    target.mTitleLeftTv = finder.castView(view, R.id.title_left_tv, "field 'mTitleLeftTv'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder whose clearFields also covers extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CartTradeTypeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled right after the first clear, so this guard is what rejects a second
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.parent_layout = null;
      target.content_layout = null;
      target.mRecyclerView = null;
      target.mCloseBtn = null;
      target.mEmptyView = null;
      target.mOkBtn = null;
      target.mTitleLeftTv = null;
    }
  }
}
