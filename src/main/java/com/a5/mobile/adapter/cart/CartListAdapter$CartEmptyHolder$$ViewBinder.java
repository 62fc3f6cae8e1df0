/*
 * Fills the three views of a cart empty-state holder by id from a source and returns an
 * InnerUnbinder that later nulls them. bind must run first, and unbind works only once: it drops
 * its holder reference and throws when called again.
 */
package com.a5.mobile.adapter.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartEmptyHolder$$ViewBinder<T extends CartListAdapter.CartEmptyHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // Each view is fetched and then passed to castView with the same id and description, so a
    // missing id or a view of the wrong type fails with this field's name. Lookups run in order,
    // so a failure on empty_button leaves empty_content already set.
    target.empty_content = finder.castView(finder.findRequiredView(source, R.id.empty_content, "field 'empty_content'"), R.id.empty_content, "field 'empty_content'");
    target.empty_button = finder.castView(finder.findRequiredView(source, R.id.empty_button, "field 'empty_button'"), R.id.empty_button, "field 'empty_button'");
    target.empty_content2 = finder.castView(finder.findRequiredView(source, R.id.empty_content2, "field 'empty_content2'"), R.id.empty_content2, "field 'empty_content2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartEmptyHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.empty_content = null;
      target.empty_button = null;
      target.empty_content2 = null;
    }
  }
}
