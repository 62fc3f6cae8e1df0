/*
 * Binds the invite screen's list, two buttons, divider and button bar to the activity's fields by
 * resource id, after the base binder has bound its own views. Clicks on the more and invite
 * buttons go through debouncing listeners to the activity's onClick. The returned unbinder later
 * detaches those listeners and nulls every field it set.
 */
package com.a5.mobile.activity.groupbuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class GroupBuyInviteActivity$$ViewBinder<T extends GroupBuyInviteActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The base bind must run first; the cast holds because createUnbinder below is overridden to
    // return this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'");
    target.mContentRv = finder.castView(view, R.id.content_rv, "field 'mContentRv'");
    view = finder.findRequiredView(source, R.id.more_btn, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = finder.castView(view, R.id.more_btn, "field 'mMoreBtn'");
    // The view is kept in the unbinder so resetFields can still detach its listener after the
    // target's field has been nulled.
    unbinder.moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_btn, "field 'mInviteBtn' and method 'onClick'");
    target.mInviteBtn = finder.castView(view, R.id.invite_btn, "field 'mInviteBtn'");
    unbinder.inviteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider and button bar are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.divider_v, "field 'dividerV'");
    target.dividerV = view;
    view = finder.findRequiredView(source, R.id.button_ll, "field 'moreLL'");
    target.moreLL = view;
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the two clickable views whose listeners must be cleared on unbind.
   */
  protected static class InnerUnbinder<T extends GroupBuyInviteActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View moreButtonView;

    View inviteButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base fields are reset first; then each listener is removed before its field is cleared,
     * using the views saved during bind.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.mContentRv = null;

      moreButtonView.setOnClickListener(null);
      target.mMoreBtn = null;

      inviteButtonView.setOnClickListener(null);
      target.mInviteBtn = null;
      target.dividerV = null;
      target.moreLL = null;
    }
  }
}
