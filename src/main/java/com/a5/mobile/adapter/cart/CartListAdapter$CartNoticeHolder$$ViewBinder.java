/*
 * Looks up the notice text and go-detail views of a cart notice holder by id and returns an
 * InnerUnbinder. unbind nulls both fields and the holder it keeps, so calling it twice throws.
 */
package com.a5.mobile.adapter.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CartListAdapter$CartNoticeHolder$$ViewBinder<T extends CartListAdapter.CartNoticeHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // castView checks the found view against the field's type and reports the id and the quoted
    // field name if they do not match.
    target.notice_tv = finder.castView(finder.findRequiredView(source, R.id.notice_tv, "field 'notice_tv'"), R.id.notice_tv, "field 'notice_tv'");
    target.go_detail = finder.castView(finder.findRequiredView(source, R.id.go_detail, "field 'go_detail'"), R.id.go_detail, "field 'go_detail'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartListAdapter.CartNoticeHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that has already finished.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.notice_tv = null;
      target.go_detail = null;
    }
  }
}
