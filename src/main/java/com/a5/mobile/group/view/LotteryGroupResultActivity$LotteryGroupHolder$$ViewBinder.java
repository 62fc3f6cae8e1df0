/*
 * Connects each view field of a LotteryGroupHolder to a view in an inflated layout, and later
 * clears those fields. bind looks up each required id in source through the Finder, casts the view
 * to the field's declared type and stores it on the target. It returns an InnerUnbinder that keeps
 * the same target. Calling unbind on it nulls all ten fields and then forgets the target, so the
 * holder no longer points at the old layout's views.
 */
package com.a5.mobile.group.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class LotteryGroupResultActivity$LotteryGroupHolder$$ViewBinder<T extends LotteryGroupResultActivity.LotteryGroupHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup succeeds;
    // a missing id makes findRequiredView fail, so the layout must contain all ten ids.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is only used to name the field in the failure message when the
    // id is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
    target.mContentLl = finder.castView(view, R.id.content_ll, "field 'mContentLl'");
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
    target.mRefreshRl = finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
    view = finder.findRequiredView(source, R.id.counting_tv, "field 'mCountingTv'");
    target.mCountingTv = finder.castView(view, R.id.counting_tv, "field 'mCountingTv'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.goods_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'mCountTv'");
    target.mCountTv = finder.castView(view, R.id.count_tv, "field 'mCountTv'");
    view = finder.findRequiredView(source, R.id.status_img, "field 'mStatusImg'");
    target.mStatusImg = finder.castView(view, R.id.status_img, "field 'mStatusImg'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'mUnitTv'");
    target.mUnitTv = finder.castView(view, R.id.unit_tv, "field 'mUnitTv'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareImg'");
    target.mShareImg = finder.castView(view, R.id.share_btn, "field 'mShareImg'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder subclass, for example one that
   * overrides clearViews to null extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target between bind and unbind; it owns no views itself and only clears
   * references on the target.
   */
  protected static class InnerUnbinder<T extends LotteryGroupResultActivity.LotteryGroupHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call throws instead of silently
      // clearing an already cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must null the same fields that bind assigns; a field added to bind but left out here would
     * keep its view alive after unbind.
     */
    protected void clearViews(T target) {
      target.mContentLl = null;
      target.mRefreshRl = null;
      target.mCountingTv = null;
      target.mGoodsImg = null;
      target.mNameTv = null;
      target.mPriceTv = null;
      target.mCountTv = null;
      target.mStatusImg = null;
      target.mUnitTv = null;
      target.mShareImg = null;
    }
  }
}
