/*
 * Binds the three TextView fields of FlashDelMapAddressAdapter.ViewHolderList for ButterKnife.
 * bind looks up each view by its ID in the source, casts it and stores it on the holder, then
 * returns an InnerUnbinder that keeps the holder. Calling unbind on that object sets the same
 * three fields back to null and drops its reference, so it works only once.
 */
package com.a5.mobile.adapter.select.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class FlashDelMapAddressAdapter$ViewHolderList$$ViewBinder<T extends FlashDelMapAddressAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups. If a required view is missing or has the wrong
    // type, the lookup throws and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.fdAddressSelect = finder.castView((View) finder.findRequiredView(source, R.id.fd_address_select, "field 'fdAddressSelect'"), R.id.fd_address_select, "field 'fdAddressSelect'");
    target.fdAddressName = finder.castView((View) finder.findRequiredView(source, R.id.fd_address_name, "field 'fdAddressName'"), R.id.fd_address_name, "field 'fdAddressName'");
    target.fdAddress = finder.castView((View) finder.findRequiredView(source, R.id.fd_address, "field 'fdAddress'"), R.id.fd_address, "field 'fdAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.select.address.FlashDelMapAddressAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.fdAddressSelect = null;
      target.fdAddressName = null;
      target.fdAddress = null;
    }
  }
}
