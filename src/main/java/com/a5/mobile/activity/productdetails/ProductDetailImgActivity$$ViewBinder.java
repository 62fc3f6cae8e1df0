/*
 * Binds the banner view and the container of ProductDetailImgActivity, and sends container clicks
 * to the activity's no-argument onClick. super.bind creates the unbinder through createUnbinder
 * and binds the base fields first. This binder then sets its own fields, and resetFields reverses
 * this by detaching the click listener and nulling both fields.
 */
package com.a5.mobile.activity.productdetails;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.BannerViewImgB;

public class ProductDetailImgActivity$$ViewBinder<T extends ProductDetailImgActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast is valid because this binder's createUnbinder supplies the InnerUnbinder that
    // super.bind returns.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_product_detail_container, "field 'llProductDetailContainer' and method 'onClick'");
    target.llProductDetailContainer = finder.castView(view, R.id.ll_product_detail_container, "field 'llProductDetailContainer'");
    // The view is stored so resetFields can clear its listener.
    unbinder.clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    target.bvbImg = finder.castView(finder.findRequiredView(source, R.id.bvb_img, "field 'bvbImg'"), R.id.bvb_img, "field 'bvbImg'");

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProductDetailImgActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View clickableView;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);

      // The listener is removed before the target fields are nulled, because clickableView is the
      // unbinder's own reference and stays valid here.
      clickableView.setOnClickListener(null);
      target.llProductDetailContainer = null;
      target.bvbImg = null;

    }
  }
}
