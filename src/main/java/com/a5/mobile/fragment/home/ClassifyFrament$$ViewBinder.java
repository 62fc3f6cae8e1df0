/*
 * Binds five views and three click targets of the classify fragment. bind fills each field by id
 * and cast, then keeps each clickable view in the unbinder. Each of those views gets a listener
 * that forwards to the fragment's onClick. The returned unbinder later nulls the fields and
 * removes the listeners, and it can be used only once.
 */
package com.a5.mobile.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

// Generated code from Butter Knife. Do not modify!
public class ClassifyFrament$$ViewBinder<T extends ClassifyFrament> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field binding is a lookup followed by a cast. A missing id throws with the field's
    // name, and a view of the wrong type fails in castView.
    view = finder.findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.fragment_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.tabs, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.class_header_fl, "field 'classHeaderFl'");
    target.classHeaderFl = finder.castView(view, R.id.class_header_fl, "field 'classHeaderFl'");
    view = finder.findRequiredView(source, R.id.main_header_shadow, "field 'mainHeaderShadow'");
    target.mainHeaderShadow = finder.castView(view, R.id.main_header_shadow, "field 'mainHeaderShadow'");
    view = finder.findRequiredView(source, R.id.activity_title_center_tips, "field 'activityTitleCenterTips'");
    target.activityTitleCenterTips = finder.castView(view, R.id.activity_title_center_tips, "field 'activityTitleCenterTips'");
    // A missing click view throws, naming onClick in the message.
    view = finder.findRequiredView(source, R.id.title_bar_left_default, "method 'onClick'");
    // The view is kept on the unbinder because releaseViews needs it to detach the listener after
    // the target's fields are gone.
    unbinder.leftView = view;
    // The debouncing listener ignores repeated taps until its reset runs, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The centre title area and the scan icon below are wired the same way, and all three share
    // the single onClick method on the fragment.
    view = finder.findRequiredView(source, R.id.activity_title_center_layout, "method 'onClick'");
    unbinder.centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_sweep_iv, "method 'onClick'");
    unbinder.sweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * createUnbinder is a protected hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ClassifyFrament> implements Unbinder {
    private T target;

    View leftView;

    View centerView;

    View sweepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after release makes a second unbind throw instead of clearing views twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mViewPager = null;
      target.mPagerSlidingTabStrip = null;
      target.classHeaderFl = null;
      target.mainHeaderShadow = null;
      target.activityTitleCenterTips = null;
      // Removing the listeners drops the anonymous classes' references to the target, so the views
      // no longer point back at the fragment.
      leftView.setOnClickListener(null);
      centerView.setOnClickListener(null);
      sweepView.setOnClickListener(null);
    }
  }
}
