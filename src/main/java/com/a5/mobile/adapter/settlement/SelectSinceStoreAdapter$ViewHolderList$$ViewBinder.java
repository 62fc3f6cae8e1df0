/*
 * Binds the seven views of a store row holder by resource id and clears them again. bind finds
 * each required view in the source, casts it to the declared field type and assigns it, so a
 * missing id or a wrong view type fails here rather than later in the adapter. The returned
 * unbinder nulls exactly the same seven fields and may be used once.
 */
package com.a5.mobile.adapter.settlement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SelectSinceStoreAdapter$ViewHolderList$$ViewBinder<T extends SelectSinceStoreAdapter.ViewHolderList> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;

    // findRequiredView throws with the quoted field name in the message when the layout lacks the
    // id.
    view = finder.findRequiredView(source, R.id.item_ss_store_cb, "field 'itemSsStoreCb'");
    target.itemSsStoreCb = finder.castView(view, R.id.item_ss_store_cb, "field 'itemSsStoreCb'");
    view = finder.findRequiredView(source, R.id.item_ss_store_title, "field 'itemSsStoreTitle'");
    target.itemSsStoreTitle = finder.castView(view, R.id.item_ss_store_title, "field 'itemSsStoreTitle'");
    view = finder.findRequiredView(source, R.id.item_ss_store_details, "field 'itemSsStoreDetails'");
    target.itemSsStoreDetails = finder.castView(view, R.id.item_ss_store_details, "field 'itemSsStoreDetails'");
    view = finder.findRequiredView(source, R.id.item_ss_store_distance, "field 'itemSsStoreDistance'");
    target.itemSsStoreDistance = finder.castView(view, R.id.item_ss_store_distance, "field 'itemSsStoreDistance'");
    view = finder.findRequiredView(source, R.id.item_ss_store_rl, "field 'itemSsStoreRl'");
    target.itemSsStoreRl = finder.castView(view, R.id.item_ss_store_rl, "field 'itemSsStoreRl'");
    // castView checks that the found view fits the field's declared type, here the holder's
    // TextView.
    view = finder.findRequiredView(source, R.id.select_since_store_qh, "field 'selectSinceStoreQh'");
    target.selectSinceStoreQh = finder.castView(view, R.id.select_since_store_qh, "field 'selectSinceStoreQh'");
    view = finder.findRequiredView(source, R.id.item_ss_store_since_tv, "field 'itemSsStoreSinceTv'");
    target.itemSsStoreSinceTv = finder.castView(view, R.id.item_ss_store_since_tv, "field 'itemSsStoreSinceTv'");

    return viewBinding;
  }

  protected static class InnerUnbinder<T extends SelectSinceStoreAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second unbind reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * The set of fields cleared here must match the fields assigned in bind, or a stale view
     * reference stays on the holder.
     */
    protected void clearViews(T target) {
      target.itemSsStoreCb = null;
      target.itemSsStoreTitle = null;
      target.itemSsStoreDetails = null;
      target.itemSsStoreDistance = null;
      target.itemSsStoreRl = null;
      target.selectSinceStoreQh = null;
      target.itemSsStoreSinceTv = null;
    }
  }
}
