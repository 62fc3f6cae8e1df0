/*
 * Binds the pickup-store screen's views to its fields and clears them again on unbind. bind first
 * runs the base binder, then looks up each required view by id on the activity and assigns it to
 * the matching field. Map and text views are cast to their types; the rest stay plain View
 * references. The unbinder's resetFields nulls those same fields after the base fields are
 * cleared.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.baidu.mapapi.map.MapView;

/**
 * 选择自提门店的界面
 */
public class SettlementStorePickupActivity$$ViewBinder<T extends SettlementStorePickupActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The base binder binds the inherited fields first, and it builds the unbinder through the
    // createUnbinder override below, which is why the cast to InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout; castView then narrows the view to the field's declared type.
    target.mMapView = finder.castView(finder.findRequiredView(source, R.id.bmapView,
        "field 'mMapView'"), R.id.bmapView, "field 'mMapView'");
    target.content_layout = finder.findRequiredView(source, R.id.content_layout,
        "field 'content_layout'");
    target.no_data_layout = finder.findRequiredView(source, R.id.no_data_layout,
        "field 'no_data_layout'");
    target.ok_btn = finder.findRequiredView(source, R.id.ok_btn, "field 'ok_btn'");
    target.goback_iv = finder.findRequiredView(source, R.id.goback_iv, "field 'goback_iv'");
    target.store_name = finder.castView(finder.findRequiredView(source, R.id.ss_store_name,
        "field 'store_name'"), R.id.ss_store_name, "field 'store_name'");
    target.store_phone = finder.castView(finder.findRequiredView(source, R.id.ss_store_phone,
        "field 'store_phone'"), R.id.ss_store_phone, "field 'store_phone'");
    target.store_infor_tv = finder.findRequiredView(source, R.id.ss_store_con_infor_tv,
        "field 'store_infor_tv'");
    target.store_conn_rl = finder.findRequiredView(source, R.id.ss_store_conn_rl,
        "field 'store_conn_rl'");
    target.go_setting_btn = finder.findRequiredView(source, R.id.go_setting_btn, "field 'go_setting_btn'");
    target.reset_btn = finder.findRequiredView(source, R.id.reset_btn, "field 'reset_btn'");
    return unbinder;
  }

  /**
   * Returning this subclass is what makes unbinding reach resetFields below rather than only the
   * base version.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettlementStorePickupActivity>
      extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // The base fields are cleared first; then every field assigned in bind is set to null so the
      // activity holds no view references.
      super.resetFields(target);

      target.mMapView = null;
      target.content_layout = null;
      target.no_data_layout = null;
      target.ok_btn = null;
      target.goback_iv = null;
      target.store_name = null;
      target.store_phone = null;
      target.store_infor_tv = null;
      target.store_conn_rl = null;
      target.go_setting_btn = null;
      target.reset_btn = null;
    }
  }
}
