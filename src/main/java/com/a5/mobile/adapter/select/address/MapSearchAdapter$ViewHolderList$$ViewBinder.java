/*
 * Binds the three views of MapSearchAdapter.ViewHolderList for ButterKnife. bind finds each view
 * by ID in the source, casts it to the field's type (two TextViews and a RelativeLayout) and
 * stores it on the holder. The returned InnerUnbinder keeps the holder until unbind nulls those
 * fields. A second unbind throws IllegalStateException because the reference is already cleared.
 */
package com.a5.mobile.adapter.select.address;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class MapSearchAdapter$ViewHolderList$$ViewBinder<T extends MapSearchAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mapSearchName = finder.castView((View) finder.findRequiredView(source, R.id.map_search_name, "field 'mapSearchName'"), R.id.map_search_name, "field 'mapSearchName'");
    target.mapSearchAddress = finder.castView((View) finder.findRequiredView(source, R.id.map_search_address, "field 'mapSearchAddress'"), R.id.map_search_address, "field 'mapSearchAddress'");
    target.mapSearchRl = finder.castView((View) finder.findRequiredView(source, R.id.map_search_rl, "field 'mapSearchRl'"), R.id.map_search_rl, "field 'mapSearchRl'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass can return its own InnerUnbinder, for example one whose
   * unbindViews also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.select.address.MapSearchAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mapSearchName = null;
      target.mapSearchAddress = null;
      target.mapSearchRl = null;
    }
  }
}
