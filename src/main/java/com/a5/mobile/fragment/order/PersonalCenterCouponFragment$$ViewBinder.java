/*
 * Binds the views of a PersonalCenterCouponFragment into the fragment's public fields and wires
 * its click targets. bind looks up each required view by id through the Finder, casts it to the
 * field's type and assigns it; five of the views also get a debouncing click listener that
 * forwards to the fragment's onViewClicked. The returned InnerUnbinder keeps those five views so
 * that unbind can detach their listeners and null every field that bind set. bind has to run
 * before unbind, and unbind may run only once per binding.
 */
package com.a5.mobile.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.InputEditText;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

public class PersonalCenterCouponFragment$$ViewBinder<T extends com.a5.mobile.fragment.order.PersonalCenterCouponFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent from source, so every
   * field below is non-null once this method returns; the quoted string only names the field in
   * that error.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView checks the found view against the field's type and reports the id and field name on
    // a mismatch.
    target.mViewPager = (SlideViewPager) finder.castView((View) finder.findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'"), R.id.fragment_viewpager, "field 'mViewPager'");
    target.mPagerSlidingTabStrip = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'mPagerSlidingTabStrip'"), R.id.tabs, "field 'mPagerSlidingTabStrip'");
    target.activationConpEt = (InputEditText) finder.castView((View) finder.findRequiredView(source, R.id.activation_conp_et, "field 'activationConpEt'"), R.id.activation_conp_et, "field 'activationConpEt'");
    // For a click target the found view is kept in view, so the same object is cast into the
    // field, recorded on the unbinder and given the listener.
    view = (View) finder.findRequiredView(source, R.id.activation_conp_btn, "field 'activationConpBtn' and method 'onViewClicked'");
    target.activationConpBtn = (TextView) finder.castView(view, R.id.activation_conp_btn, "field 'activationConpBtn'");
    // Recorded so releaseFields can remove the listener later, after the fragment's own field for
    // this view has been nulled.
    unbinder.activationBtnView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap reaches onViewClicked once; all five click views share that
    // one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponTabRg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.coupon_tab_rg, "field 'couponTabRg'"), R.id.coupon_tab_rg, "field 'couponTabRg'");
    target.couponTabCouBtn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.coupon_tab_cou_btn, "field 'couponTabCouBtn'"), R.id.coupon_tab_cou_btn, "field 'couponTabCouBtn'");
    target.couponTabStoBtn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.coupon_tab_sto_btn, "field 'couponTabStoBtn'"), R.id.coupon_tab_sto_btn, "field 'couponTabStoBtn'");
    target.couponTabAllBtn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.coupon_tab_all_btn, "field 'couponTabAllBtn'"), R.id.coupon_tab_all_btn, "field 'couponTabAllBtn'");
    target.couponActivationRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_coupon_activation_tab, "field 'couponActivationRl'"), R.id.fragment_coupon_activation_tab, "field 'couponActivationRl'");
    target.couponExplain = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_explain, "field 'couponExplain'"), R.id.coupon_explain, "field 'couponExplain'");
    view = (View) finder.findRequiredView(source, R.id.coupon_explain_show, "field 'couponExplainShow' and method 'onViewClicked'");
    target.couponExplainShow = (ImageView) finder.castView(view, R.id.coupon_explain_show, "field 'couponExplainShow'");
    unbinder.couponExplainShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponVoucher = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_voucher, "field 'couponVoucher'"), R.id.coupon_voucher, "field 'couponVoucher'");
    view = (View) finder.findRequiredView(source, R.id.coupon_voucher_show, "field 'couponVoucherShow' and method 'onViewClicked'");
    target.couponVoucherShow = (ImageView) finder.castView(view, R.id.coupon_voucher_show, "field 'couponVoucherShow'");
    unbinder.couponVoucherShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponBackHome = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_back_home, "field 'couponBackHome'"), R.id.coupon_back_home, "field 'couponBackHome'");
    view = (View) finder.findRequiredView(source, R.id.coupon_back_home_show, "field 'couponBackHomeShow' and method 'onViewClicked'");
    target.couponBackHomeShow = (ImageView) finder.castView(view, R.id.coupon_back_home_show, "field 'couponBackHomeShow'");
    unbinder.couponBackHomeShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // coupon_more has no plain ImageView partner here; the view itself is both the field and the
    // click target.
    view = (View) finder.findRequiredView(source, R.id.coupon_more, "field 'couponMore' and method 'onViewClicked'");
    target.couponMore = (ImageView) finder.castView(view, R.id.coupon_more, "field 'couponMore'");
    unbinder.couponMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returned to the caller, which must keep it to call unbind later.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an InnerUnbinder subclass that releases
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five listener-bearing views between bind and unbind; a null target
   * marks the bindings as already released.
   */
  protected static class InnerUnbinder<T extends com.a5.mobile.fragment.order.PersonalCenterCouponFragment> implements Unbinder {
    private T target;

    /**
     * Package-private so bind can fill it directly; each of the five view fields is set exactly
     * once there.
     */
    View activationBtnView;

    View couponExplainShowView;

    View couponVoucherShowView;

    View couponBackHomeShowView;

    View couponMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    /**
     * Nulls every field set in bind and clears the five click listeners, so those views stop
     * holding the anonymous listeners that capture the fragment.
     */
    protected void releaseFields(T target) {
      target.mViewPager = null;
      target.mPagerSlidingTabStrip = null;
      target.activationConpEt = null;
      activationBtnView.setOnClickListener(null);
      target.activationConpBtn = null;
      target.couponTabRg = null;
      target.couponTabCouBtn = null;
      target.couponTabStoBtn = null;
      target.couponTabAllBtn = null;
      target.couponActivationRl = null;
      target.couponExplain = null;
      couponExplainShowView.setOnClickListener(null);
      target.couponExplainShow = null;
      target.couponVoucher = null;
      couponVoucherShowView.setOnClickListener(null);
      target.couponVoucherShow = null;
      target.couponBackHome = null;
      couponBackHomeShowView.setOnClickListener(null);
      target.couponBackHomeShow = null;
      couponMoreView.setOnClickListener(null);
      target.couponMore = null;
    }
  }
}
