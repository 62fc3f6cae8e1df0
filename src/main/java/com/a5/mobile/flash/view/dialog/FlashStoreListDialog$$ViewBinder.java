/*
 * Binds the close button and the store list view of a FlashStoreListDialog into its fields by view
 * ID; the returned unbinder nulls them again.
 */
package com.a5.mobile.flash.view.dialog;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

public class FlashStoreListDialog$$ViewBinder<T extends FlashStoreListDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field if the ID is absent from the source,
    // and castView throws if the view has another type.
    target.iconClose = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ib_close, "field 'iconClose'"), R.id.ib_close, "field 'iconClose'");
    target.storeListView = (LoadMoreRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.list_coupons, "field 'storeListView'"), R.id.list_coupons, "field 'storeListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FlashStoreListDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Subclass unbinders can override this to clear further fields.
     */
    protected void releaseViews(T target) {
      target.iconClose = null;
      target.storeListView = null;
    }
  }
}
