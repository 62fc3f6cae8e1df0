/*
 * Binds and clears the two TextViews of CartItemTipsAdapter.ItemTipsViewHolder for ButterKnife.
 * bind looks up label_tv and content_tv in the source by id, casts each one to its field type and
 * returns an unbinder that later sets both back to null. findRequiredView fails when an id is
 * absent, naming the quoted field in the error.
 */
package com.a5.mobile.adapter.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartItemTipsAdapter$ItemTipsViewHolder$$ViewBinder<T extends CartItemTipsAdapter.ItemTipsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.label_tv = finder.castView((View) finder.findRequiredView(source, R.id.label_tv, "field 'label_tv'"), R.id.label_tv, "field 'label_tv'");
    target.content_tv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'"), R.id.content_tv, "field 'content_tv'");
    return unbinder;
  }

  /**
   * The unbinder is made through a protected factory so a subclass can return its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartItemTipsAdapter.ItemTipsViewHolder> implements Unbinder {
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
    }
  }
}
