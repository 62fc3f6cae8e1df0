/*
 * Binds the cart fragment's view pager field. bind looks the view up by id, casts it into the
 * target's field and returns an unbinder. unbind clears that field again; it may run once per
 * binding, and a second call throws because the target has already been nulled.
 */
package com.a5.mobile.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.SlideViewPager;

// Generated code from Butter Knife. Do not modify!
public class CartFrament$$ViewBinder<T extends CartFrament> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source view tree, and the error names
    // the field given in the description string.
    view = finder.findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.fragment_viewpager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartFrament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mViewPager = null;
    }
  }
}
