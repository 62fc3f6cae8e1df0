/*
 * Binds and releases the one radio button of a refund-reason row holder for ButterKnife. bind
 * finds the view by its id in the source, casts it into the holder's field and returns an unbinder
 * that keeps the holder. unbind clears that field and drops the holder, so it can run only once.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ReturnGoodsDetailsReasonAdapter$ViewHolderList$$ViewBinder<T extends ReturnGoodsDetailsReasonAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.return_goods_details_reason, "field 'returnGoodsDetailsReason'");
    target.returnGoodsDetailsReason = finder.castView(view, R.id.return_goods_details_reason, "field 'returnGoodsDetailsReason'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReturnGoodsDetailsReasonAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.returnGoodsDetailsReason = null;
    }
  }
}
