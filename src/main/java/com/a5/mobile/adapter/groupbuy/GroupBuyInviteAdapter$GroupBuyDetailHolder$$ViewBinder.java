/*
 * Binds the nine view fields of the group-buy detail holder to views looked up by resource id in
 * the given source, and returns an unbinder that clears them again. Each field takes two steps:
 * findRequiredView locates the view and castView assigns it with the field's declared type, and
 * the quoted field description is passed along for ButterKnife's error message. The returned
 * unbinder holds the target until its first unbind call.
 */
package com.a5.mobile.adapter.groupbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.widget.FixGridLayout;
import com.a5.mobile.widget.WSImageView;

public class GroupBuyInviteAdapter$GroupBuyDetailHolder$$ViewBinder<T extends GroupBuyInviteAdapter.GroupBuyDetailHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first through an overridable factory, so a subclass can supply one that
    // clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goodsImg'");
    target.goodsImg = finder.castView(view, R.id.goods_img, "field 'goodsImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.status_img, "field 'statusImg'");
    target.statusImg = finder.castView(view, R.id.status_img, "field 'statusImg'");
    view = finder.findRequiredView(source, R.id.group_group_leak_tv, "field 'groupLeakTv'");
    target.groupLeakTv = finder.castView(view, R.id.group_group_leak_tv, "field 'groupLeakTv'");
    view = finder.findRequiredView(source, R.id.group_buy_leak_preview_tv, "field 'groupLeakPreTv'");
    target.groupLeakPreTv = finder.castView(view, R.id.group_buy_leak_preview_tv, "field 'groupLeakPreTv'");
    view = finder.findRequiredView(source, R.id.group_buy_leak_next_tv, "field 'groupLeakNextTv'");
    target.groupLeakNextTv = finder.castView(view, R.id.group_buy_leak_next_tv, "field 'groupLeakNextTv'");
    view = finder.findRequiredView(source, R.id.group_buy_member_fg, "field 'memberFgl'");
    target.memberFgl = finder.castView(view, R.id.group_buy_member_fg, "field 'memberFgl'");
    view = finder.findRequiredView(source, R.id.group_buy_left_time_tv, "field 'mTimerTv'");
    target.mTimerTv = finder.castView(view, R.id.group_buy_left_time_tv, "field 'mTimerTv'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override this to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupBuyInviteAdapter.GroupBuyDetailHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: a second call finds target already null and throws instead of
      // nulling fields on nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and marks the bindings as cleared for the check
      // above.
      target = null;
    }

    /**
     * Nulls every field bind set, in the same order; a subclass overriding this should call super
     * so these nine are still cleared.
     */
    protected void unbind(T target) {
      target.goodsImg = null;
      target.nameTv = null;
      target.priceTv = null;
      target.statusImg = null;
      target.groupLeakTv = null;
      target.groupLeakPreTv = null;
      target.groupLeakNextTv = null;
      target.memberFgl = null;
      target.mTimerTv = null;
    }
  }
}
