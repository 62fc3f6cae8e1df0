/*
 * Finds the three views that the membership binding dialog needs inside a source view, casts each
 * one to its widget type and stores it on the fragment's public fields. The returned unbinder
 * keeps the fragment and can later set those same fields back to null. bind must run before the
 * fragment uses the fields, and unbind may run only once.
 */
package com.a5.mobile.fragment.membership;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

public class BindingAddMembershipCardFragment$$ViewBinder<T extends com.a5.mobile.fragment.membership.BindingAddMembershipCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target it will clear later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description if source has no view with this id.
    // castView fails the same way if the view found is not the expected type.
    target.dialogBingdingMembersTabs = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bingding_members_tabs, "field 'dialogBingdingMembersTabs'"), R.id.dialog_bingding_members_tabs, "field 'dialogBingdingMembersTabs'");
    target.dialogBingdingMembersViewpager = (SlideViewPager) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bingding_members_viewpager, "field 'dialogBingdingMembersViewpager'"), R.id.dialog_bingding_members_viewpager, "field 'dialogBingdingMembersViewpager'");
    target.dialogBindingmembersVerificationBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bindingmembers_verification_btn, "field 'dialogBindingmembersVerificationBtn'"), R.id.dialog_bindingmembers_verification_btn, "field 'dialogBindingmembersVerificationBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.fragment.membership.BindingAddMembershipCardFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference marks these bindings as cleared and stops the unbinder from keeping
      // the fragment alive.
      target = null;
    }

    /**
     * Clears exactly the three fields set in bind, so any field added there must also be nulled
     * here.
     */
    protected void unbindViews(T target) {
      target.dialogBingdingMembersTabs = null;
      target.dialogBingdingMembersViewpager = null;
      target.dialogBindingmembersVerificationBtn = null;
    }
  }
}
