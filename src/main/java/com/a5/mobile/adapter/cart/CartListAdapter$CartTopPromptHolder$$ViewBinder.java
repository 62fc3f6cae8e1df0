/*
 * Binds three text-and-image pairs (left, middle, right) of a cart top-prompt holder from a source
 * by id and returns an InnerUnbinder for them. unbind clears the six fields in the same pair order
 * and then releases the holder. It may be called once after a successful bind; a second call
 * throws.
 */
package com.a5.mobile.adapter.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartTopPromptHolder$$ViewBinder<T extends CartListAdapter.CartTopPromptHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // Pairs are fetched left to right, text before image. A missing id stops binding there,
    // leaving the earlier pairs bound and returning no unbinder.
    target.left_text = finder.castView(finder.findRequiredView(source, R.id.left_text, "field 'left_text'"), R.id.left_text, "field 'left_text'");
    target.left_image = finder.castView(finder.findRequiredView(source, R.id.left_image, "field 'left_image'"), R.id.left_image, "field 'left_image'");
    target.middle_text = finder.castView(finder.findRequiredView(source, R.id.middle_text, "field 'middle_text'"), R.id.middle_text, "field 'middle_text'");
    target.middle_image = finder.castView(finder.findRequiredView(source, R.id.middle_image, "field 'middle_image'"), R.id.middle_image, "field 'middle_image'");
    target.right_text = finder.castView(finder.findRequiredView(source, R.id.right_text, "field 'right_text'"), R.id.right_text, "field 'right_text'");
    target.right_image = finder.castView(finder.findRequiredView(source, R.id.right_image, "field 'right_image'"), R.id.right_image, "field 'right_image'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartTopPromptHolder> implements Unbinder {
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

    /**
     * Nulls each field that bind set. A field added to bind needs a line here too, or unbind would
     * leave that view referenced.
     */
    protected void clearViews(T target) {
      target.left_text = null;
      target.left_image = null;
      target.middle_text = null;
      target.middle_image = null;
      target.right_text = null;
      target.right_image = null;
    }
  }
}
