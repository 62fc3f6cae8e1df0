/*
 * Binds the five view fields of a ListHolder to views found by id in a source view, and returns an
 * unbinder that sets the same five fields back to null. bind must run before the holder's views
 * are used. The unbinder then clears them once, and a second unbind throws.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class SuggestionProductAdapter$ListHolder$$ViewBinder<T extends SuggestionProductAdapter.ListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the field when the id is absent, and
    // castView does so when the view is of another type. A layout missing any of these ids
    // therefore fails here rather than later.
    target.ivProduct = finder.castView(finder.<WSImageView>findRequiredView(source, R.id.iv_product, "field 'ivProduct'")
        , R.id.iv_product, "field 'ivProduct'");
    target.tvActivity = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_activity, "field 'tvActivity'")
        , R.id.tv_activity, "field 'tvActivity'");
    target.tvName = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_name, "field 'tvName'")
        , R.id.tv_name, "field 'tvName'");
    target.tvPrice = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_price, "field 'tvPrice'")
        , R.id.tv_price, "field 'tvPrice'");
    target.tvPriceOld = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_price_old, "field 'tvPriceOld'")
        , R.id.tv_price_old, "field 'tvPriceOld'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SuggestionProductAdapter.ListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a used flag: after the first unbind it is null, so a second call throws
      // instead of silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so this list must change together with bind whenever a
     * field is added.
     */
    protected void clearFields(T target) {
      target.ivProduct = null;
      target.tvActivity = null;
      target.tvName = null;
      target.tvPrice = null;
      target.tvPriceOld = null;
    }
  }
}
