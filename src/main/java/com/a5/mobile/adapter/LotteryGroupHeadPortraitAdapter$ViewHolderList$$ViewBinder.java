/*
 * Fills and later clears the head image and leader label fields of
 * LotteryGroupHeadPortraitAdapter.ViewHolderList. Each view is looked up by id in the source, cast
 * to the field's type and stored in the holder. The returned unbinder nulls both fields once and
 * throws if unbind is called again. A missing or wrongly typed view is reported with the quoted
 * field description.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class LotteryGroupHeadPortraitAdapter$ViewHolderList$$ViewBinder<T extends LotteryGroupHeadPortraitAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lottery_group_head, "field 'lotteryGroupHead'");
    target.lotteryGroupHead = (WSImageView) finder.castView(view, R.id.lottery_group_head, "field 'lotteryGroupHead'");
    view = finder.findRequiredView(source, R.id.lottery_group_colonel, "field 'lotteryGroupColonel'");
    target.lotteryGroupColonel = (TextView) finder.castView(view, R.id.lottery_group_colonel, "field 'lotteryGroupColonel'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that also releases its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LotteryGroupHeadPortraitAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target was nulled by the first unbind, so a repeat call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.lotteryGroupHead = null;
      target.lotteryGroupColonel = null;
    }
  }
}
