/*
 * Binds the four view fields of a NewStoreFragment from the given source and returns an unbinder
 * that nulls them again. Each view is looked up by id as a required view; the text view and the
 * pull view are also cast to their field types, while the other two are stored as plain View. The
 * returned unbinder may be used once only.
 */
package com.a5.mobile.fragment.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.DoublePullView;

public class NewStoreFragment$$ViewBinder<T extends NewStoreFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. If a lookup throws, no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvPullState = finder.castView(finder.findRequiredView(source, R.id.tv_pull_state, "field 'tvPullState'"), R.id.tv_pull_state, "field 'tvPullState'");
    target.dpvRoot = finder.castView(finder.findRequiredView(source, R.id.dpv_root, "field 'dpvRoot'"), R.id.dpv_root, "field 'dpvRoot'");
    // ivHeaderCircle and topSearchBar are declared as View, so no cast is needed here.
    target.ivHeaderCircle = finder.findRequiredView(source, R.id.iv_header_circle, "field 'ivHeaderCircle'");
    target.topSearchBar = finder.findRequiredView(source, R.id.main_header_shadow, "field 'topSearchBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewStoreFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.tvPullState = null;
      target.dpvRoot = null;
      target.ivHeaderCircle = null;
      target.topSearchBar = null;
    }
  }
}
