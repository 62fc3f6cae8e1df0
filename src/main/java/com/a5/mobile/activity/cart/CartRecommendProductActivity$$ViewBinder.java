/*
 * Binds the activity's six view fields from a Finder source on top of whatever the base binder
 * binds, and nulls them again on unbind. bind first calls super.bind and casts its result to this
 * class's InnerUnbinder, so the base must return that type or the cast fails. It then looks up
 * each required view by id and casts it to the field's declared type. resetFields chains to the
 * base reset before clearing these fields, so one unbind releases both sets.
 */
package com.a5.mobile.activity.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class CartRecommendProductActivity$$ViewBinder<T extends CartRecommendProductActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.main_icon_iv, "field 'main_icon_iv'");
    target.main_icon_iv = finder.castView(view, R.id.main_icon_iv, "field 'main_icon_iv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.cart_sku, "field 'cart_sku'");
    target.cart_sku = finder.castView(view, R.id.cart_sku, "field 'cart_sku'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    // empty_view is declared as a plain View, so the found view is stored without a castView call.
    target.empty_view = view;
    view = finder.findRequiredView(source, R.id.list_refresh_view, "field 'mWSRefreshLayout'");
    target.mWSRefreshLayout = finder.castView(view, R.id.list_refresh_view, "field 'mWSRefreshLayout'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartRecommendProductActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base fields are cleared first through super, then the six fields bound above, mirroring
     * the order bind used.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);
      target.main_icon_iv = null;
      target.name_tv = null;
      target.cart_sku = null;
      target.mRecyclerView = null;
      target.empty_view = null;
      target.mWSRefreshLayout = null;
    }
  }
}
