/*
 * Fills the one RecyclerView field of a banner holder from a view tree, and returns an unbinder
 * that sets it back to null. bind looks up the required view by id, casts it and assigns it. The
 * unbinder keeps the holder until unbind clears the field and drops its reference, so a second
 * unbind throws.
 */
package com.a5.mobile.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ClassifyBrandItemAdapter$ViewHolderBanner$$ViewBinder<T extends ClassifyBrandItemAdapter.ViewHolderBanner> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.item_classify_bran_rv, "field 'itemClassifyListBannerRv'");
    target.itemClassifyListBannerRv = finder.castView(view, R.id.item_classify_bran_rv, "field 'itemClassifyListBannerRv'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassifyBrandItemAdapter.ViewHolderBanner> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.itemClassifyListBannerRv = null;
    }
  }
}
