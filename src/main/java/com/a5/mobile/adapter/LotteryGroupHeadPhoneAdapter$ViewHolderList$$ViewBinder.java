/*
 * Fills and later clears the three view fields of LotteryGroupHeadPhoneAdapter.ViewHolderList.
 * bind looks up each view by id in the source, casts it to the field's type and stores it in the
 * holder. It then returns an unbinder that nulls the same three fields. findRequiredView and
 * castView report the quoted field description when a view is missing or has the wrong type. The
 * unbinder works once; a second unbind throws.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class LotteryGroupHeadPhoneAdapter$ViewHolderList$$ViewBinder<T extends LotteryGroupHeadPhoneAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lottery_group_head, "field 'lotteryGroupHead'");
    target.lotteryGroupHead = (WSImageView) finder.castView(view, R.id.lottery_group_head, "field 'lotteryGroupHead'");
    view = finder.findRequiredView(source, R.id.lottery_group_phone, "field 'lotteryGroupPhone'");
    target.lotteryGroupPhone = (TextView) finder.castView(view, R.id.lottery_group_phone, "field 'lotteryGroupPhone'");
    view = finder.findRequiredView(source, R.id.lottery_group_date, "field 'lottery_group_date'");
    target.lottery_group_date = (TextView) finder.castView(view, R.id.lottery_group_date, "field 'lottery_group_date'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that also releases its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LotteryGroupHeadPhoneAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so calling unbind again lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.lotteryGroupHead = null;
      target.lotteryGroupPhone = null;
      target.lottery_group_date = null;
    }
  }
}
