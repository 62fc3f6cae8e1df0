/*
 * Binds HomeFrament's single SlideViewPager field from the fragment_viewpager id and returns an
 * Unbinder that clears it again. bind fills the field through Finder. unbind nulls it once and
 * throws IllegalStateException on a second call.
 */
package com.a5.mobile.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.SlideViewPager;

public class HomeFrament$$ViewBinder<T extends HomeFrament> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mViewPager = (SlideViewPager) finder.castView((View) finder.findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'"), R.id.fragment_viewpager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeFrament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // This is the only field bind sets, so it is the only one to clear.
      target.mViewPager = null;
    }
  }
}
