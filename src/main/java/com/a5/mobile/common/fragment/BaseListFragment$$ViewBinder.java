/*
 * Binds the two views of BaseListFragment's layout into the fragment's public fields and returns
 * an Unbinder that later clears them. bind looks up each id, casts the view to the field's type
 * and assigns it. InnerUnbinder holds the target until unbind nulls both fields and drops its own
 * reference.
 */
package com.a5.mobile.common.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. findRequiredView throws if an id is absent, and
    // the quoted field description appears in that error.
    BaseListFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.base_list_refresh_view, "field 'baseListRefreshView'");
    target.baseListRefreshView = finder.castView(view, R.id.base_list_refresh_view, "field 'baseListRefreshView'");
    view = finder.findRequiredView(source, R.id.base_list_refresh_rv, "field 'baseListRefreshRv'");
    target.baseListRefreshRv = finder.castView(view, R.id.base_list_refresh_rv, "field 'baseListRefreshRv'");
    return unbinder;
  }

  /**
   * Simplifies the creation of an {@link Unbinder} for subclasses.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind works only once: it clears the fields and then nulls target, so a second call fails
     * the null check and throws.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      resetViews(target);
      this.target = null;
    }

    /**
     * Protected and non-final, so a subclass binder can clear further fields; it should call
     * through so these two are still nulled.
     */
    protected void resetViews(T target) {
      target.baseListRefreshView = null;
      target.baseListRefreshRv = null;
    }
  }
}
