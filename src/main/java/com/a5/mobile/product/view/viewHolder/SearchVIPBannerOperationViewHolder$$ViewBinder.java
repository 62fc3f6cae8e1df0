/*
 * Binds the single vipBanner field of a SearchVIPBannerOperationViewHolder. It finds the
 * iv_vip_banner_search_operation view under source and casts it to WeightImageView. The returned
 * Unbinder nulls that field once and throws if called again.
 */
package com.a5.mobile.product.view.viewHolder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WeightImageView;

public class SearchVIPBannerOperationViewHolder$$ViewBinder<T extends com.a5.mobile.product.view.viewHolder.SearchVIPBannerOperationViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Throws an exception naming vipBanner if the id is missing or the view is not a
    // WeightImageView.
    target.vipBanner = finder.castView(finder.findRequiredView(source, R.id.iv_vip_banner_search_operation, "field 'vipBanner'"), R.id.iv_vip_banner_search_operation, "field 'vipBanner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.product.view.viewHolder.SearchVIPBannerOperationViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    protected void clearViews(T target) {
      target.vipBanner = null;
    }
  }
}
