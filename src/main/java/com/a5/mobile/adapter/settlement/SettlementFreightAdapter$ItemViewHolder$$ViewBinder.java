/*
 * Binds the price label, name label and separator line of a SettlementFreightAdapter row holder by
 * resource id, and returns an Unbinder that later sets those same three fields back to null.
 */
package com.a5.mobile.adapter.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementFreightAdapter$ItemViewHolder$$ViewBinder<T extends SettlementFreightAdapter.ItemViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a row layout lacking one of these ids fails here
   * instead of leaving a null field. The unbinder is created first and returned so the caller can
   * release the views later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.freight_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.freight_price, "field 'freight_price'"), R.id.freight_price, "field 'freight_price'");
    target.name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
    target.last_lines = (View) finder.findRequiredView(source, R.id.last_lines, "field 'last_lines'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettlementFreightAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same instance is rejected, because target is nulled after the first
      // one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.freight_price = null;
      target.name_tv = null;
      target.last_lines = null;
    }
  }
}
