/*
 * Binds BindingMembersAddAlertDialog's tab strip, pager and verification button fields to views
 * found by id, and returns an Unbinder that nulls those fields again. bind must run after the
 * dialog's content view exists, because findRequiredView fails when an id is absent, and castView
 * fails when a view is not of the field's type.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class BindingMembersAddAlertDialog$$ViewBinder<T extends com.a5.mobile.widget.BindingMembersAddAlertDialog> implements ViewBinder<T> {
	@Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dialog_bingding_members_tabs, "field 'dialogBingdingMembersTabs'");
    target.dialogBingdingMembersTabs = (SlidingTabLayout) finder.castView(view, R.id.dialog_bingding_members_tabs, "field 'dialogBingdingMembersTabs'");
    view = finder.findRequiredView(source, R.id.dialog_bingding_members_viewpager, "field 'dialogBingdingMembersViewpager'");
    target.dialogBingdingMembersViewpager = (SlideViewPager) finder.castView(view, R.id.dialog_bingding_members_viewpager, "field 'dialogBingdingMembersViewpager'");
    view = finder.findRequiredView(source, R.id.dialog_bindingmembers_verification_btn, "field 'dialogBindingmembersVerificationBtn'");
    target.dialogBindingmembersVerificationBtn = (TextView) finder.castView(view, R.id.dialog_bindingmembers_verification_btn, "field 'dialogBindingmembersVerificationBtn'");
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.widget.BindingMembersAddAlertDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: it nulls its target after clearing, so a second call throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      // Only these three fields are cleared, since bind attached no listeners.
      target.dialogBingdingMembersTabs = null;
      target.dialogBingdingMembersViewpager = null;
      target.dialogBindingmembersVerificationBtn = null;
    }
  }
}
