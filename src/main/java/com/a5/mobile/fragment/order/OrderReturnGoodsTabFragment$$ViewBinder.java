/*
 * Wires the return-goods tab fragment's view pager, tab strip and customer-service click to views
 * found in the source, and returns an unbinder that undoes this. bind fills the two fields and
 * puts a debouncing click listener on the customer-service view that calls back into the fragment.
 * The unbinder keeps that view so it can remove the listener later. unbind works once: it clears
 * its target reference, so a second call throws.
 */
package com.a5.mobile.fragment.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

public class OrderReturnGoodsTabFragment$$ViewBinder<T extends OrderReturnGoodsTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mViewPager = finder.castView(finder.<View>findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'"), R.id.fragment_viewpager, "field 'mViewPager'");
    target.mPagerSlidingTabStrip = finder.castView(finder.<View>findRequiredView(source, R.id.tabs, "field 'mPagerSlidingTabStrip'"), R.id.tabs, "field 'mPagerSlidingTabStrip'");
    // The clicked view is stored on the unbinder rather than on the fragment, so that releaseViews
    // can still reach it to detach the listener.
    unbinder.customerServiceView = finder.findRequiredView(source, R.id.order_rg_customer_service, "method 'onCustomerServiceClicked'");
    unbinder.customerServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCustomerServiceClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderReturnGoodsTabFragment> implements Unbinder {
    private T target;

    View customerServiceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mViewPager = null;
      target.mPagerSlidingTabStrip = null;

      // Removing the listener drops the anonymous listener's hold on the fragment after unbinding.
      customerServiceView.setOnClickListener(null);
    }
  }
}
