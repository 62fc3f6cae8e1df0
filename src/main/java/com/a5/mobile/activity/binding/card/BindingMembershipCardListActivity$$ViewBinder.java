/*
 * Connects the card list activity's views to its fields and sends taps on four clickable views to
 * its onClick, then undoes that on unbind. bind first lets the base binder handle inherited views
 * and create the unbinder, which it casts to this class's own unbinder. It then looks up each view
 * by id. It records the four clickable views in that unbinder so resetFields can later detach
 * their listeners, including the two purchase buttons that have no field on the activity.
 */
package com.a5.mobile.activity.binding.card;

import android.view.View;

import com.a5.mobile.R;

/**
 * Binds the screen's views and routes all four buttons to onClick.
 */
public class BindingMembershipCardListActivity$$ViewBinder<T extends com.a5.mobile.activity.binding.card.BindingMembershipCardListActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView throws an exception naming the field when the id is not in the layout,
   * so a layout that drops one of these ids fails here at bind time.
   */
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // The cast relies on the unbinder coming from createUnbinder below, which returns this
    // subclass.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.bindingMembershipRv = finder.castView((View) finder.findRequiredView(source, R.id.binding_membership_rv, "field 'bindingMembershipRv'"), R.id.binding_membership_rv, "field 'bindingMembershipRv'");
    view = (View) finder.findRequiredView(source, R.id.binding_membership_add_card, "field 'bindingMembershipAddCard' and method 'onClick'");
    target.bindingMembershipAddCard = finder.castView(view, R.id.binding_membership_add_card, "field 'bindingMembershipAddCard'");
    // Kept in the unbinder because resetFields must still reach this view to remove its listener
    // after the field is nulled.
    unbinder.bindingMembershipAddCardView = view;
    // The debouncing listener drops taps that follow one another too quickly, so a double tap
    // reaches onClick once. All four buttons share the same onClick, which dispatches on the view
    // id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.binding_membership_buy_card, "field 'bindingMembershipBuyCard' and method 'onClick'");
    target.bindingMembershipBuyCard = finder.castView(view, R.id.binding_membership_buy_card, "field 'bindingMembershipBuyCard'");
    unbinder.bindingMembershipBuyCardView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    target.bindingMembershipSv = finder.castView((View) finder.findRequiredView(source, R.id.binding_membership_sv, "field 'bindingMembershipSv'"), R.id.binding_membership_sv, "field 'bindingMembershipSv'");
    target.bindingMembershipLl = finder.castView((View) finder.findRequiredView(source, R.id.binding_membership_ll, "field 'bindingMembershipLl'"), R.id.binding_membership_ll, "field 'bindingMembershipLl'");
    target.mBindcardRefreshRl = finder.castView((View) finder.findRequiredView(source, R.id.bindcard_refresh_rl, "field 'mBindcardRefreshRl'"), R.id.bindcard_refresh_rl, "field 'mBindcardRefreshRl'");
    // The two purchase buttons have no field on the activity, so this unbinder reference is the
    // only handle left for detaching their listeners.
    view = (View) finder.findRequiredView(source, R.id.not_binding_membership_purchase_btn, "method 'onClick'");
    unbinder.purchaseBtnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.not_binding_membership_purchase_add_btn, "method 'onClick'");
    unbinder.purchaseAddBtnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected com.a5.mobile.activity.binding.card.BindingMembershipCardListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.activity.binding.card.BindingMembershipCardListActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View bindingMembershipAddCardView;

    View bindingMembershipBuyCardView;

    View purchaseBtnView;

    View purchaseAddBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base reset first, then nulls every bound field and removes all four click listeners
     * so the views no longer reference the activity through them.
     */
    @Override
    protected void resetFields(T target) {
      super.resetFields(target);

      target.bindingMembershipRv = null;

      bindingMembershipAddCardView.setOnClickListener(null);
      target.bindingMembershipAddCard = null;

      bindingMembershipBuyCardView.setOnClickListener(null);
      target.bindingMembershipBuyCard = null;

      target.bindingMembershipSv = null;

      target.bindingMembershipLl = null;

      target.mBindcardRefreshRl = null;

      purchaseBtnView.setOnClickListener(null);
      purchaseAddBtnView.setOnClickListener(null);
    }
  }
}
