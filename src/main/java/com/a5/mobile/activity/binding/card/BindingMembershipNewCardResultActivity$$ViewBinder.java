/*
 * Binding runs in two layers: the base binder first fills its own fields and returns the unbinder
 * made by createUnbinder, then this bind fills nine activity fields and attaches debounced
 * listeners to four views. Each clickable view is also kept on the unbinder, because one of them,
 * the unbind button, has no activity field at all. bind must run before the unbinder is used, and
 * resetFields runs the base reset before nulling this class's fields.
 */
package com.a5.mobile.activity.binding.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.TextViewBlankView;
import com.a5.mobile.widget.WSImageView;

/**
 * Connects the activity's annotated fields to views in its layout and routes four clicks into
 * onClick, which branches on the view id. The unbinder undoes both.
 */
public class BindingMembershipNewCardResultActivity$$ViewBinder<T extends BindingMembershipNewCardResultActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast only holds because createUnbinder is overridden below, so the base bind returns an
    // InnerUnbinder rather than the base type.
    BindingMembershipNewCardResultActivity$$ViewBinder.InnerUnbinder unbinder = (BindingMembershipNewCardResultActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails with the quoted description when the id is missing from the layout;
    // castView then checks the type and reports the same description, so a layout change surfaces
    // at bind time and not later as a null field.
    target.membershipCardImg = (WSImageView) finder.castView(finder.findRequiredView(source, R.id.membership_card_img, "field 'membershipCardImg'"), R.id.membership_card_img, "field 'membershipCardImg'");
    target.membershipCardImgBg = (WSImageView) finder.castView(finder.findRequiredView(source, R.id.membership_card_img_bg, "field 'membershipCardImgBg'"), R.id.membership_card_img_bg, "field 'membershipCardImgBg'");
    target.membershipCommonIntegral = (TextViewBlankView) finder.castView(finder.findRequiredView(source, R.id.membership_common_integral, "field 'membershipCommonIntegral'"), R.id.membership_common_integral, "field 'membershipCommonIntegral'");
    target.membershipResultIntegral = (TextView) finder.castView(finder.findRequiredView(source, R.id.membership_result_integral, "field 'membershipResultIntegral'"), R.id.membership_result_integral, "field 'membershipResultIntegral'");
    target.membershipLevel = (TextView) finder.castView(finder.findRequiredView(source, R.id.membership_level, "field 'membershipLevel'"), R.id.membership_level, "field 'membershipLevel'");
    // One local is reused for all four clickable views; each is stored on the unbinder before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.membership_activation, "field 'membershipActivation' and method 'onClick'");
    target.membershipActivation = (TextView) finder.castView(view, R.id.membership_activation, "field 'membershipActivation'");
    // Keeping the view here lets resetFields clear its listener even after the activity field has
    // been set to null.
    unbinder.activationView = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membership_set_common_tv, "field 'membershipSetCommonTv' and method 'onClick'");
    target.membershipSetCommonTv = (TextView) finder.castView(view, R.id.membership_set_common_tv, "field 'membershipSetCommonTv'");
    unbinder.setCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.membershipCode = (ImageView) finder.castView(finder.findRequiredView(source, R.id.membership_code, "field 'membershipCode'"), R.id.membership_code, "field 'membershipCode'");
    view = finder.findRequiredView(source, R.id.membercard_data, "field 'membercardData' and method 'onClick'");
    target.membercardData = (TextView) finder.castView(view, R.id.membercard_data, "field 'membercardData'");
    unbinder.cardDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is bound for this id, so the unbinder's reference is the only way to reach this
    // view again.
    view = finder.findRequiredView(source, R.id.membership_result_unbound, "method 'onClick'");
    unbinder.unboundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Called by the base bind; returning the subclass is what gives bind somewhere to store the four
   * clickable views.
   */
  @Override protected BindingMembershipNewCardResultActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new BindingMembershipNewCardResultActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the four views whose listeners must be removed on unbind, in addition to the fields the
   * base unbinder resets.
   */
  protected static class InnerUnbinder<T extends BindingMembershipNewCardResultActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View activationView;
    View setCommonView;
    View cardDataView;
    View unboundView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      // The base reset runs first so its own fields are cleared before this subclass's.
      super.resetFields(target);

      target.membershipCardImg = null;
      target.membershipCardImgBg = null;
      target.membershipCommonIntegral = null;
      target.membershipResultIntegral = null;
      target.membershipLevel = null;
      // Listeners are cleared before the fields are nulled, so the views no longer hold a
      // reference back to the activity through onClick.
      activationView.setOnClickListener(null);
      target.membershipActivation = null;
      setCommonView.setOnClickListener(null);
      target.membershipSetCommonTv = null;
      target.membershipCode = null;
      cardDataView.setOnClickListener(null);
      target.membercardData = null;
      // This view has no activity field, so clearing its listener is the only reset it needs.
      unboundView.setOnClickListener(null);
    }
  }
}
