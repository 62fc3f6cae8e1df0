/*
 * Binds HomeMenuFragment's six view fields to views found in source by id, and returns an Unbinder
 * that nulls them again. bind looks up each required view and casts it to the field's type through
 * the finder. createUnbinder lets a subclass supply its own unbinder. The unbinder holds the
 * target until unbind runs once; a second call throws.
 */
package com.a5.mobile.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

public class HomeMenuFragment$$ViewBinder<T extends HomeMenuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail, so no Unbinder is returned for a partial binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // mEmptyView is kept as a plain View, so it needs no castView step.
    target.mEmptyView = (View) finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyImg'"), R.id.empty_icon, "field 'mEmptyImg'");
    target.mEmptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_content, "field 'mEmptyTv'"), R.id.empty_content, "field 'mEmptyTv'");
    target.mEmptyBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.empty_button, "field 'mEmptyBtn'"), R.id.empty_button, "field 'mEmptyBtn'");
    target.mViewPager = (SlideViewPager) finder.castView((View) finder.findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'"), R.id.fragment_viewpager, "field 'mViewPager'");
    target.mIndicator = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'mIndicator'"), R.id.tabs, "field 'mIndicator'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeMenuFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must null the same six fields that bind sets; a field set in bind but not cleared here stays
     * referenced after unbind.
     */
    protected void clearFields(T target) {
      target.mEmptyView = null;
      target.mEmptyImg = null;
      target.mEmptyTv = null;
      target.mEmptyBtn = null;
      target.mViewPager = null;
      target.mIndicator = null;
    }
  }
}
