/*
 * Fills and later clears the single image field of LotteryGroupOperationAdapter.ViewHolderList.
 * bind finds the required view by id in the source, casts it to WSImageView and stores it in the
 * holder. It returns an unbinder that nulls the field once; a second unbind throws because the
 * target has already been cleared.
 */
package com.a5.mobile.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class LotteryGroupOperationAdapter$ViewHolderList$$ViewBinder<T extends LotteryGroupOperationAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lottery_group_img, "field 'lotteryGroupImg'");
    target.lotteryGroupImg = (WSImageView) finder.castView(view, R.id.lottery_group_img, "field 'lotteryGroupImg'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LotteryGroupOperationAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.lotteryGroupImg = null;
    }
  }
}
