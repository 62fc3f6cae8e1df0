/*
 * Binds the pop_city_select view of a FlashDeliveryAddressSelectView to its popCitySelect field
 * using findRequiredView, and returns an unbinder that clears that field one time.
 */
package com.a5.mobile.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class FlashDeliveryAddressSelectView$$ViewBinder<T extends FlashDeliveryAddressSelectView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pop_city_select, "field 'popCitySelect'");
    target.popCitySelect = finder.castView(view, R.id.pop_city_select, "field 'popCitySelect'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FlashDeliveryAddressSelectView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the target reference is what makes a later unbind fail the check above.
      target = null;
    }

    protected void releaseViews(T target) {
      target.popCitySelect = null;
    }
  }
}
