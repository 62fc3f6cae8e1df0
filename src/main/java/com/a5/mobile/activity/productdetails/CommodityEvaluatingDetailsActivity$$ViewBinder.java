/*
 * Binds the rating bar of the evaluation details screen with ButterKnife, on top of the base
 * activity binder. bind lets the parent bind its views and build the unbinder first, then finds
 * the required view by id and casts it into the activity field. Unbinding clears the parent's
 * fields first and then this one.
 */
package com.a5.mobile.activity.productdetails;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.QCSRatingNewImgBar;

public class CommodityEvaluatingDetailsActivity$$ViewBinder<T extends CommodityEvaluatingDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view = finder.findRequiredView(source, R.id.commodity_eva_det_rating_bar, "field 'commodityEvaDetRatingBar'");
    target.commodityEvaDetRatingBar = finder.castView(view, R.id.commodity_eva_det_rating_bar, "field 'commodityEvaDetRatingBar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommodityEvaluatingDetailsActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      // Nulled after the parent's reset so the activity drops its reference to the view.
      target.commodityEvaDetRatingBar = null;
    }
  }
}
