/*
 * Fills a cart row holder's view fields from its inflated layout and clears them again on unbind.
 * bind looks up each required id under the source view, casts the typed ones to the field's class
 * and stores every result on the target. It returns an InnerUnbinder that keeps the target until
 * unbind nulls every field that bind set, so the holder stops referencing those views.
 */
package com.a5.mobile.adapter.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class CartCrosswiseSelectedAdapter$CartExchangeHolder$$ViewBinder<T extends CartCrosswiseSelectedAdapter.CartExchangeHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout; the quoted
    // text names the field in that error message.
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'icon_iv'");
    target.icon_iv = finder.<WSImageView>castView(view, R.id.icon_iv, "field 'icon_iv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.<TextView>castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'num_tv'");
    target.num_tv = finder.<TextView>castView(view, R.id.num_tv, "field 'num_tv'");
    view = finder.findRequiredView(source, R.id.cart_sku, "field 'sku_tv'");
    target.sku_tv = finder.<TextView>castView(view, R.id.cart_sku, "field 'sku_tv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = finder.<TextView>castView(view, R.id.price_tv, "field 'price_tv'");
    // cart_lines, margin_bottom and icon_del are declared as plain View, so they are assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.cart_lines, "field 'cart_lines'");
    target.cart_lines = view;
    view = finder.findRequiredView(source, R.id.margin_bottom, "field 'margin_bottom'");
    target.margin_bottom = view;
    view = finder.findRequiredView(source, R.id.icon_del, "field 'icon_del'");
    target.icon_del = view;
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.<TextView>castView(view, R.id.tag, "field 'tag'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder subclass with a wider releaseViews.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartCrosswiseSelectedAdapter.CartExchangeHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.icon_iv = null;
      target.name_tv = null;
      target.num_tv = null;
      target.sku_tv = null;
      target.price_tv = null;
      target.cart_lines = null;
      target.margin_bottom = null;
      target.icon_del = null;
      target.tag = null;
    }
  }
}
