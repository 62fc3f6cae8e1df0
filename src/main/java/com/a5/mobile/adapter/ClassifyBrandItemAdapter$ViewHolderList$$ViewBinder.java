/*
 * Binds the title text view and the nested grid RecyclerView of a category list holder, each by a
 * required id lookup and a cast, and hands back an unbinder. The unbinder holds the target until
 * unbind. unbind nulls both fields through clearFields and then its own reference, so calling
 * unbind twice throws IllegalStateException.
 */
package com.a5.mobile.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ClassifyBrandItemAdapter$ViewHolderList$$ViewBinder<T extends ClassifyBrandItemAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_classify_title, "field 'itemClassifyTitle'");
    target.itemClassifyTitle = finder.castView(view, R.id.item_classify_title, "field 'itemClassifyTitle'");
    view = finder.findRequiredView(source, R.id.item_classify_business, "field 'itemClassifyBusiness'");
    target.itemClassifyBusiness = finder.castView(view, R.id.item_classify_business, "field 'itemClassifyBusiness'");
    return viewBinding;
  }

  /**
   * bind returns whatever this gives, so overriding it changes the unbinder the caller receives.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassifyBrandItemAdapter.ViewHolderList> implements Unbinder {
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
      target.itemClassifyTitle = null;
      target.itemClassifyBusiness = null;
    }
  }
}
