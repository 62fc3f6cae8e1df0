/*
 * Fills a task grid holder's image and text fields from its item view, and nulls them again on
 * unbind. unbind may run only once: a second call throws IllegalStateException.
 */
package com.a5.mobile.fragment.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class NewStoreDetailFragment$TaskHolder$$ViewBinder<T extends NewStoreDetailFragment.TaskHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // image is cast to SquareImageView and text to TextView; if either ID is missing from the
    // inflated task layout, binding fails.
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.text = finder.castView(finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewStoreDetailFragment.TaskHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, which is what this check relies on.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.image = null;
      target.text = null;
    }
  }
}
