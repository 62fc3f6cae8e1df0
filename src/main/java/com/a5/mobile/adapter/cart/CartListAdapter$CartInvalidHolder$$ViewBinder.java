/*
 * Attaches six views of a cart invalid-item holder from a source by id and returns an
 * InnerUnbinder that holds that holder. unbind nulls the same six fields and then its own
 * reference, so the expected order is bind then unbind, and unbinding twice throws.
 */
package com.a5.mobile.adapter.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartInvalidHolder$$ViewBinder<T extends CartListAdapter.CartInvalidHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.cart_histroy_state_tv = finder.castView(finder.findRequiredView(source, R.id.cart_histroy_state_tv, "field 'cart_histroy_state_tv'"), R.id.cart_histroy_state_tv, "field 'cart_histroy_state_tv'");
    target.icon_iv = finder.castView(finder.findRequiredView(source, R.id.icon_iv, "field 'icon_iv'"), R.id.icon_iv, "field 'icon_iv'");
    target.name_tv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
    // The field name and the id differ here: sku_tv is read from R.id.cart_sku, but the
    // description names the field, so errors mention sku_tv.
    target.sku_tv = finder.castView(finder.findRequiredView(source, R.id.cart_sku, "field 'sku_tv'"), R.id.cart_sku, "field 'sku_tv'");
    // icon_del and find_resemble come straight from findRequiredView with no castView step, unlike
    // the four views above.
    target.icon_del = finder.findRequiredView(source, R.id.icon_del, "field 'icon_del'");
    target.find_resemble = finder.findRequiredView(source, R.id.find_resemble, "field 'find_resemble'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartInvalidHolder> implements Unbinder {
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
      target.cart_histroy_state_tv = null;
      target.icon_iv = null;
      target.name_tv = null;
      target.sku_tv = null;
      target.icon_del = null;
      target.find_resemble = null;
    }
  }
}
