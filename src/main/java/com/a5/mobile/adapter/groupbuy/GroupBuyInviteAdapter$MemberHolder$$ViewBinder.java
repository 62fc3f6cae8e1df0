/*
 * Binds the five view fields of a member row holder to views found by resource id in the source,
 * and returns an unbinder that nulls those fields. Lookups go through findRequiredView and
 * castView in the same way as the detail holder binder. The unbinder keeps the holder only until
 * unbind runs once.
 */
package com.a5.mobile.adapter.groupbuy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.RoundedImageView;

public class GroupBuyInviteAdapter$MemberHolder$$ViewBinder<T extends GroupBuyInviteAdapter.MemberHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups via the overridable factory below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.owner_sign_tv, "field 'ownerSignTv'");
    target.ownerSignTv = finder.castView(view, R.id.owner_sign_tv, "field 'ownerSignTv'");
    view = finder.findRequiredView(source, R.id.member_img, "field 'memberImg'");
    target.memberImg = finder.castView(view, R.id.member_img, "field 'memberImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupBuyInviteAdapter.MemberHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields assigned in bind.
     */
    protected void unbind(T target) {
      target.ownerSignTv = null;
      target.memberImg = null;
      target.nameTv = null;
      target.timeTv = null;
      target.statusTv = null;
    }
  }
}
