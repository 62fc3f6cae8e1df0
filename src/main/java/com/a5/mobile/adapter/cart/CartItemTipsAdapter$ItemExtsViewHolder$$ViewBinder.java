/*
 * Binds and clears the five views of CartItemTipsAdapter.ItemExtsViewHolder for ButterKnife. The
 * four text fields are found by id and cast to their field types. cart_exts_line is a plain View,
 * so it is found without a cast. The returned unbinder sets all five fields back to null.
 * findRequiredView fails when any id is absent, naming the quoted field, so every one of these ids
 * must exist in the ext row layout.
 */
package com.a5.mobile.adapter.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartItemTipsAdapter$ItemExtsViewHolder$$ViewBinder<T extends CartItemTipsAdapter.ItemExtsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.label_tv = finder.castView((View) finder.findRequiredView(source, R.id.label_tv, "field 'label_tv'"), R.id.label_tv, "field 'label_tv'");
    target.content_tv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'"), R.id.content_tv, "field 'content_tv'");
    target.num_tv = finder.castView((View) finder.findRequiredView(source, R.id.num_tv, "field 'num_tv'"), R.id.num_tv, "field 'num_tv'");
    target.state_tv = finder.castView((View) finder.findRequiredView(source, R.id.state_tv, "field 'state_tv'"), R.id.state_tv, "field 'state_tv'");
    // No cast is needed because the field is declared as View.
    target.cart_exts_line = finder.findRequiredView(source, R.id.cart_exts_line, "field 'cart_exts_line'");
    return unbinder;
  }

  /**
   * The unbinder is made through a protected factory so a subclass can return its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartItemTipsAdapter.ItemExtsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works once. A second unbind throws, because target was cleared to null the
      // first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Sets each bound field back to null so the holder no longer refers to the views.
     */
    protected void unbindViews(T target) {
      target.label_tv = null;
      target.content_tv = null;
      target.num_tv = null;
      target.state_tv = null;
      target.cart_exts_line = null;
    }
  }
}
