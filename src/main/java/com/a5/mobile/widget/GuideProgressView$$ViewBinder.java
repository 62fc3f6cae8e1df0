/*
 * Wires the three step labels, the three step index texts and the two connector lines of
 * GuideProgressView to the views of its inflated layout. It returns an Unbinder that clears them
 * again. GuideProgressView's init calls ButterKnife.bind(this, this), which reaches bind with the
 * view as both target and source.
 */
package com.a5.mobile.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class GuideProgressView$$ViewBinder<T extends GuideProgressView> implements ViewBinder<T> {

  /**
   * Each id is required, so binding fails when the layout lacks any of them. The two lines are
   * kept as plain View and need no cast.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.tvText1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_text1, "field 'tvText1'"), R.id.tv_text1, "field 'tvText1'");
    target.tvText2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_text2, "field 'tvText2'"), R.id.tv_text2, "field 'tvText2'");
    target.tvText3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_text3, "field 'tvText3'"), R.id.tv_text3, "field 'tvText3'");
    target.tvIndex1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_index1, "field 'tvIndex1'"), R.id.tv_index1, "field 'tvIndex1'");
    target.tvIndex2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_index2, "field 'tvIndex2'"), R.id.tv_index2, "field 'tvIndex2'");
    target.tvIndex3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_index3, "field 'tvIndex3'"), R.id.tv_index3, "field 'tvIndex3'");
    target.viewLine1 = finder.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.viewLine2 = finder.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound view until unbind. createUnbinder is protected so a subclass binder can supply
   * its own unbinder.
   */
  protected static class InnerUnbinder<T extends GuideProgressView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the eight fields once, then drops the target; a second call throws because the target
     * is already null.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.tvText1 = null;
      target.tvText2 = null;
      target.tvText3 = null;
      target.tvIndex1 = null;
      target.tvIndex2 = null;
      target.tvIndex3 = null;
      target.viewLine1 = null;
      target.viewLine2 = null;
    }
  }
}
