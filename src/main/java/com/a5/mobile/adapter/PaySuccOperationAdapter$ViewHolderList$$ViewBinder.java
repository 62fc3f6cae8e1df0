/*
 * Binds the single image view of a pay success operation row, found by id brand_image, into the
 * openImage field of PaySuccOperationAdapter.ViewHolderList, and returns an InnerUnbinder that
 * clears that field on unbind.
 */
package com.a5.mobile.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class PaySuccOperationAdapter$ViewHolderList$$ViewBinder<T extends PaySuccOperationAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is required, so a row layout without brand_image fails here with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.brand_image, "field 'openImage'");
    target.openImage = finder.castView(view, R.id.brand_image, "field 'openImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PaySuccOperationAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws because the first call drops target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.openImage = null;
    }
  }
}
