/*
 * Binds the two views of GroupPurchaseNewTabFragment by looking each one up by id in the given
 * source and casting it to its field's type. It returns an unbinder that later sets the same two
 * fields back to null. bind must run before the fragment touches its views, and unbind may be
 * called only once.
 */
package com.a5.mobile.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class GroupPurchaseNewTabFragment$$ViewBinder<T extends GroupPurchaseNewTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups. A missing view makes findRequiredView throw, so in that case no
    // unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'"), R.id.fragment_viewpager, "field 'mViewPager'");
    target.mPagerSlidingTabStrip = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'mPagerSlidingTabStrip'"), R.id.tabs, "field 'mPagerSlidingTabStrip'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupPurchaseNewTabFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.mViewPager = null;
      target.mPagerSlidingTabStrip = null;
    }
  }
}
