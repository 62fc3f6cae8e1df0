/*
 * Fills one spec line's holder with its name text view and its value grid from the inflated line
 * layout, and nulls both fields again on unbind. castView checks each found view against the
 * field's type, so a layout whose id points at a different widget class fails during bind rather
 * than on first use.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.widget.FixGridLayout;

public class GoodsSkuSelector$SkuLineHolder$$ViewBinder<T extends GoodsSkuSelector.SkuLineHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.skuTypeNameTv = finder.castView(finder.findRequiredView(source, R.id.sku_name_tv, "field 'skuTypeNameTv'"), R.id.sku_name_tv, "field 'skuTypeNameTv'");
    target.valueFg = finder.castView(finder.findRequiredView(source, R.id.sku_values_fg, "field 'valueFg'"), R.id.sku_values_fg, "field 'valueFg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsSkuSelector.SkuLineHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call, because target is cleared once the fields are released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    protected void releaseFields(T target) {
      target.skuTypeNameTv = null;
      target.valueFg = null;
    }
  }
}
