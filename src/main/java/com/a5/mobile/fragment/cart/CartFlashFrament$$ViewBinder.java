/*
 * Binds the recycler view, refresh layout and foot layout of a CartFlashFrament into its fields by
 * view ID; the returned unbinder nulls all three again.
 */
package com.a5.mobile.fragment.cart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.MingRecyclerView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class CartFlashFrament$$ViewBinder<T extends CartFlashFrament> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = (MingRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
    target.mWSRefreshLayout = (WSRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.list_refresh_view, "field 'mWSRefreshLayout'"), R.id.list_refresh_view, "field 'mWSRefreshLayout'");
    // The foot layout is kept as a plain View, so only its presence is checked; the other two also
    // pass through castView for a type check.
    target.mCartFootLayout = (View) finder.findRequiredView(source, R.id.cart_foot_layout, "field 'mCartFootLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartFlashFrament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Subclass unbinders can override this to clear further fields after these three.
     */
    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mWSRefreshLayout = null;
      target.mCartFootLayout = null;
    }
  }
}
