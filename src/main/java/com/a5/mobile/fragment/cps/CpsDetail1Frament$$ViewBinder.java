/*
 * Binds the two views of CpsDetail1Frament's layout to its fields and returns an unbinder that
 * clears them again. bind looks up each id with findRequiredView, whose description string names
 * the field in any lookup error; mRecyclerView is cast to its declared type, and empty_view is
 * stored as a plain View. unbind may run once per bind.
 */
package com.a5.mobile.fragment.cps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CpsDetail1Frament$$ViewBinder<T extends CpsDetail1Frament> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose releaseViews also
   * clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CpsDetail1Frament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Nulling target marks the bindings released, so a second unbind throws at the check above.
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.empty_view = null;
    }
  }
}
