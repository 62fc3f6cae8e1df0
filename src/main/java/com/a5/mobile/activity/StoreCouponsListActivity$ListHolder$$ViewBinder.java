/*
 * Finds the five views of one coupon image row by id and assigns them to the holder's fields,
 * returning an unbinder that nulls them later. ButterKnife's findRequiredView fails when an id is
 * absent from the row layout, so the layout must contain all five. The unbinder keeps the holder
 * until unbind runs once.
 */
package com.a5.mobile.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.CropImageView;

public class StoreCouponsListActivity$ListHolder$$ViewBinder<T extends StoreCouponsListActivity.ListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and only returned at the end, so it is handed out
    // only when all five views were found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_coupons, "field 'ivCoupons'");
    target.ivCoupons = finder.castView(view, R.id.iv_coupons, "field 'ivCoupons'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.ll_opera, "field 'llOpera'");
    target.llOpera = finder.castView(view, R.id.ll_opera, "field 'llOpera'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StoreCouponsListActivity.ListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      // Dropping the reference lets the holder be collected and marks the bindings as cleared.
      target = null;
    }

    protected void unbindViews(T target) {
      target.ivCoupons = null;
      target.tvShow = null;
      target.tvSave = null;
      target.tvShare = null;
      target.llOpera = null;
    }
  }
}
