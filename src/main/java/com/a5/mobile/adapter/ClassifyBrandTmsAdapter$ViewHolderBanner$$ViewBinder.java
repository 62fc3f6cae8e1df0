/*
 * Fills the banner view field of a ClassifyBrandTmsAdapter holder by a required id lookup and a
 * typed cast, and returns an unbinder tied to that holder. unbind nulls the field and forgets the
 * holder, and a second call throws IllegalStateException.
 */
package com.a5.mobile.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ClassifyBrandTmsAdapter$ViewHolderBanner$$ViewBinder<T extends ClassifyBrandTmsAdapter.ViewHolderBanner> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_fight_group_fgv, "field 'classifyListBannerView'");
    // castView fails if the view at this id is not of the field's type, ClassifyListBannerView.
    target.classifyListBannerView = finder.castView(view, R.id.item_fight_group_fgv, "field 'classifyListBannerView'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassifyBrandTmsAdapter.ViewHolderBanner> implements Unbinder {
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
      target.classifyListBannerView = null;
    }
  }
}
