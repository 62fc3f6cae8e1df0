package com.a5.mobile.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

/**
 * Binds the pager, the tab strip and the top notice views. findRequiredView throws if any of these
 * ids is missing from the layout.
 */
public class OrderTabFragment$$ViewBinder<T extends OrderTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mViewPager = finder.castView(finder.<View>findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'"), R.id.fragment_viewpager, "field 'mViewPager'");
    target.mPagerSlidingTabStrip = finder.castView(finder.<View>findRequiredView(source, R.id.tabs, "field 'mPagerSlidingTabStrip'"), R.id.tabs, "field 'mPagerSlidingTabStrip'");
    // Kept as a plain View because only its visibility and click listener are used.
    target.top_notice = finder.findRequiredView(source, R.id.top_notice, "field 'top_notice'");
    target.notice_tv = finder.castView(finder.<View>findRequiredView(source, R.id.notice_tv, "field 'notice_tv'"), R.id.notice_tv, "field 'notice_tv'");
    // No click handlers are bound here, so the unbinder only clears fields.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderTabFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      // After unbind these view fields are null, so code running later must not touch them.
      target.mViewPager = null;
      target.mPagerSlidingTabStrip = null;
      target.top_notice = null;
      target.notice_tv = null;
    }
  }
}
