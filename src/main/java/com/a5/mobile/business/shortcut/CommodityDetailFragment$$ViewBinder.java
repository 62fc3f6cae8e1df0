/*
 * Binds the fragment's scroll field to the view with id commodity_details_container and returns an
 * unbinder that later clears it. findRequiredView fails when that view is absent, and castView
 * converts it to the field's type. The unbinder holds the target until unbind, which nulls the
 * field and the target; a second unbind throws IllegalStateException.
 */
package com.a5.mobile.business.shortcut;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.ControlableScrollView;

public class CommodityDetailFragment$$ViewBinder<T extends CommodityDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View viewSource;
    viewSource = finder.findRequiredView(source, R.id.commodity_details_container, "field 'scroll'");
    target.scroll = finder.castView(viewSource, R.id.commodity_details_container, "field 'scroll'");
    return unbinder;
  }

  /**
   * Overridable hook; bind returns whatever unbinder this creates.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommodityDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.scroll = null;
    }
  }
}
