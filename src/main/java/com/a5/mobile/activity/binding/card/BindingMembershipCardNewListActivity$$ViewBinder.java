/*
 * Binds the activity's view clicks on top of the list-screen base bindings. It finds the required
 * membership_opening view, sends its taps to the activity's onClick, and stores the view in the
 * unbinder so resetFields can later remove the listener.
 */
package com.a5.mobile.activity.binding.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseListActivity$$ViewBinder;

public class BindingMembershipCardNewListActivity$$ViewBinder<T extends BindingMembershipCardNewListActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast assumes the base bind returns the unbinder built by createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // The string describes this binding in the error raised when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.membership_opening, "method 'onClick'");
    unbinder.membershipOpeningView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindingMembershipCardNewListActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
    View membershipOpeningView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      // Removing the listener stops the view from calling back into the unbound activity.
      membershipOpeningView.setOnClickListener(null);
    }
  }
}
