/*
 * Binds the image view and the clickable container of GroupProductDetailImgActivity, then routes
 * clicks on that container to the activity's onClick. bind lets the base binder create the
 * unbinder through createUnbinder and fill the base fields first. It then sets this class's
 * fields, and resetFields later clears them and detaches the click listener.
 */
package com.a5.mobile.activity.productdetails;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.WSImageView;

public class GroupProductDetailImgActivity$$ViewBinder<T extends GroupProductDetailImgActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below is what super.bind uses to build the unbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.ivGroupImg = finder.castView(finder.findRequiredView(source, R.id.iv_group_img, "field 'ivGroupImg'"), R.id.iv_group_img, "field 'ivGroupImg'");
    view = finder.findRequiredView(source, R.id.rl_product_image, "field 'rlProductImage' and method 'onClick'");
    target.rlProductImage = finder.castView(view, R.id.rl_product_image, "field 'rlProductImage'");
    // The clicked view is kept so that resetFields can remove its listener later, since the
    // activity field alone is cleared separately.
    unbinder.clickableView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap triggers only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupProductDetailImgActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View clickableView;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);

      target.ivGroupImg = null;
      // Removing the listener ends the listener's anonymous reference to the target activity once
      // unbinding happens.
      clickableView.setOnClickListener(null);
      target.rlProductImage = null;

    }
  }
}
