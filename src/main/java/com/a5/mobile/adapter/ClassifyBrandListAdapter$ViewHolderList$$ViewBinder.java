/*
 * Binds three views of a brand list holder: the title, the nested business grid and a plain view.
 * The plain view is assigned without a cast because its field is a View. Each lookup fails when
 * its id is absent. The returned unbinder nulls all three fields on its first unbind and throws on
 * any later call.
 */
package com.a5.mobile.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ClassifyBrandListAdapter$ViewHolderList$$ViewBinder<T extends ClassifyBrandListAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_classify_title, "field 'itemClassifyTitle'");
    target.itemClassifyTitle = finder.castView(view, R.id.item_classify_title, "field 'itemClassifyTitle'");
    view = finder.findRequiredView(source, R.id.item_classify_business, "field 'itemClassifyBusiness'");
    target.itemClassifyBusiness = finder.castView(view, R.id.item_classify_business, "field 'itemClassifyBusiness'");
    view = finder.findRequiredView(source, R.id.item_classify_lint, "field 'itemClassifyLint'");
    target.itemClassifyLint = view;
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassifyBrandListAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a finished unbind, so this check is what makes a second call
      // fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.itemClassifyTitle = null;
      target.itemClassifyBusiness = null;
      target.itemClassifyLint = null;
    }
  }
}
