/*
 * Binds the brand_image field of FreightTogetherOrderAdapter.HeaderViewHolder to the
 * R.id.brand_image view for ButterKnife and returns an unbinder that sets the field back to null,
 * once only.
 */
package com.a5.mobile.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class FreightTogetherOrderAdapter$HeaderViewHolder$$ViewBinder<T extends FreightTogetherOrderAdapter.HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A required lookup: if the header layout lacks brand_image, binding fails with an error
    // naming the field.
    view = finder.findRequiredView(source, R.id.brand_image, "field 'brand_image'");
    target.brand_image = finder.castView(view, R.id.brand_image, "field 'brand_image'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FreightTogetherOrderAdapter.HeaderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first unbind, this guard makes a repeated unbind
      // throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.brand_image = null;
    }
  }
}
