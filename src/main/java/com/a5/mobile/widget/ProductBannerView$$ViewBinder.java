/*
 * Butter Knife view binder for ProductBannerView. bind finds four required views by resource ID in
 * the given source, casts each one and stores it in the matching field of the target. It returns
 * an unbinder that later sets those same fields back to null. findRequiredView fails when an ID is
 * absent, so the layout must hold all four views. The unbinder can be used only once.
 */
package com.a5.mobile.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ProductBannerView$$ViewBinder<T extends ProductBannerView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'");
    target.tvPic = finder.castView(view, R.id.tv_pic, "field 'tvPic'");
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.ll_tab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.dots_container_img, "field 'dots_container_img'");
    target.dots_container_img = finder.castView(view, R.id.dots_container_img, "field 'dots_container_img'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder subclass that releases more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductBannerView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind set, so the target keeps no view references.
     */
    protected void releaseViews(T target) {
      target.viewPager = null;
      target.tvPic = null;
      target.llTab = null;
      target.dots_container_img = null;
    }
  }
}
