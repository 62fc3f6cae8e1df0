/*
 * Binds the product strip, name label and divider of a SettlementTaxAdapter row holder by id, and
 * returns an Unbinder that clears those fields.
 */
package com.a5.mobile.adapter.settlement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementTaxAdapter$ItemViewHolder$$ViewBinder<T extends SettlementTaxAdapter.ItemViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the row layout, and castView fails when the
   * found view is not the declared type. Layout mismatches therefore surface on the first bind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.product_recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.product_recyclerview, "field 'product_recyclerview'"), R.id.product_recyclerview, "field 'product_recyclerview'");
    target.name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
    target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettlementTaxAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Callable once per instance: target is nulled afterwards, so a repeat call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.product_recyclerview = null;
      target.name_tv = null;
      target.divider = null;
    }
  }
}
