/*
 * Binds the fragment's view pager from a view source and returns an unbinder that later clears it.
 * Each bind pairs with one unbind, because the unbinder drops its target after the first unbind.
 */
package com.a5.mobile.activity.scanar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.QCSNoSlidingViewPager;

public class ScanTabFrament$$ViewBinder<T extends ScanTabFrament> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the layout lacks this id, so the fragment's layout must contain
    // the view pager.
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'"), R.id.fragment_viewpager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScanTabFrament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mViewPager = null;
    }
  }
}
