/*
 * Connects the home fragment's fields to views in its inflated layout, and later releases them.
 * bind looks up six required views by id through the Finder, casting where the field is narrower
 * than View, and returns an unbinder that holds the target. unbind nulls the same six fields and
 * drops the target, so a second unbind call throws IllegalStateException instead of doing nothing.
 */
package com.a5.mobile.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class TMSHomeFragment$$ViewBinder<T extends TMSHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
    target.mRefreshRl = finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
    view = finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'");
    target.mContentRv = finder.castView(view, R.id.content_rv, "field 'mContentRv'");
    view = finder.findRequiredView(source, R.id.up_btn, "field 'mUpBtn'");
    // mUpBtn, mEmptyView and mFirstStartupTipsTv are plain View fields, so no cast is needed for
    // them.
    target.mUpBtn = view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.rotate_layout, "field 'mMenuLayout'");
    target.mMenuLayout = finder.castView(view, R.id.rotate_layout, "field 'mMenuLayout'");
    view = finder.findRequiredView(source, R.id.first_startup_tips_tv, "field 'mFirstStartupTipsTv'");
    target.mFirstStartupTipsTv = view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose unbindFields clears
   * extra fields, while unbind keeps its already-cleared check.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TMSHomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
        target = null;
    }

    protected void unbindFields(T target) {
      target.mRefreshRl = null;
      target.mContentRv = null;
      target.mUpBtn = null;
      target.mEmptyView = null;
      target.mMenuLayout = null;
      target.mFirstStartupTipsTv = null;
    }
  }
}
