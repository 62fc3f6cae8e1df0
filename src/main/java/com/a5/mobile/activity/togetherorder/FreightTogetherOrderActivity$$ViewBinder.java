/*
 * Binds the activity's views to its fields and routes three clickable views to the activity's
 * onClick, on top of the bindings the base activity binder makes. bind runs first and fills the
 * fields, then returns an InnerUnbinder; resetFields later nulls those fields and detaches the
 * click listeners. The cast of the base result to InnerUnbinder holds only if the base bind
 * obtains its unbinder from createUnbinder, which this class overrides.
 */
package com.a5.mobile.activity.togetherorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class FreightTogetherOrderActivity$$ViewBinder<T extends com.a5.mobile.activity.togetherorder.FreightTogetherOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Calling super first binds the base activity's fields before this screen's own fields.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails with the given description if the id is absent from source, and
    // castView fails if the found view is not the field's type.
    target.mRefreshRl = finder.castView(finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'"), R.id.refresh_rl, "field 'mRefreshRl'");

    target.productRecyclerView = finder.castView(finder.findRequiredView(source, R.id.content_rv, "field 'productRecyclerView'"), R.id.content_rv, "field 'productRecyclerView'");

    target.freight_price = finder.castView(finder.findRequiredView(source, R.id.freight_price, "field 'freight_price'"), R.id.freight_price, "field 'freight_price'");

    target.fulfil_freight = finder.castView(finder.findRequiredView(source, R.id.fulfil_freight, "field 'fulfil_freight'"), R.id.fulfil_freight, "field 'fulfil_freight'");

    // freight_layout is a plain View, so there is no cast.
    target.freight_layout = finder.findRequiredView(source, R.id.freight_layout, "field 'freight_layout'");

    target.total_price = finder.castView(finder.findRequiredView(source, R.id.total_price, "field 'total_price'"), R.id.total_price, "field 'total_price'");

    target.price_list = finder.castView(finder.findRequiredView(source, R.id.price_list, "field 'price_list'"), R.id.price_list, "field 'price_list'");

    target.ivClassifyGobackTop = finder.castView(finder.findRequiredView(source, R.id.iv_classify_goback_top, "field 'ivClassifyGobackTop'"), R.id.iv_classify_goback_top, "field 'ivClassifyGobackTop'");

    target.shoppingCartNum = finder.castView(finder.findRequiredView(source, R.id.shopping_cart_num, "field 'shoppingCartNum'"), R.id.shopping_cart_num, "field 'shoppingCartNum'" );

    // The three click views are kept on the unbinder, not on target, because no field of the
    // activity holds them and resetFields needs them to detach the listeners.
    unbinder.titleBarLeft = finder.findRequiredView(source, R.id.title_bar_left, "method 'onClick'");
    // All three listeners call the same target.onClick, which tells the views apart by id; the
    // debouncing base suppresses rapid repeat clicks.
    unbinder.titleBarLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    unbinder.goCartBtn = finder.findRequiredView(source, R.id.go_cart_btn, "method 'onClick'");
    unbinder.goCartBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    unbinder.productDetailCar = finder.findRequiredView(source, R.id.iv_product_detail_car, "method 'onClick'");
    unbinder.productDetailCar.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    // The caller keeps this unbinder and unbinds through it, which ends in resetFields.
    return unbinder;
  }

  @Override protected com.a5.mobile.activity.togetherorder.FreightTogetherOrderActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.activity.togetherorder.FreightTogetherOrderActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These views are set in bind, so resetFields must not run before bind.
     */
    View titleBarLeft,goCartBtn,productDetailCar;
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Setting the listeners to null drops the anonymous listeners, which capture target, so the
     * views no longer reach the activity.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.mRefreshRl = null;

      target.productRecyclerView = null;

      target.freight_price = null;

      target.fulfil_freight = null;

      target.freight_layout = null;

      target.total_price = null;

      target.price_list = null;

      target.ivClassifyGobackTop = null;

      target.shoppingCartNum = null;

      titleBarLeft.setOnClickListener(null);

      goCartBtn.setOnClickListener(null);

      productDetailCar.setOnClickListener(null);
    }
  }
}
