/*
 * Extends the base activity binder to bind the store-coupon screen's thirteen views onto the
 * activity and to hook the current-store row to its onClick. Binding runs the base binder first
 * and then fills these fields. Resetting calls the base reset first, then nulls each field and
 * removes the row's listener. So the subclass views are set after the base ones and cleared after
 * them.
 */
package com.a5.mobile.activity.scanner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class ScannerStoreCouponActivity$$ViewBinder<T extends ScannerStoreCouponActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the base bind builds its unbinder through createUnbinder, which this
    // class overrides to return the subclass type.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    target.ivProductImg = finder.castView(finder.findRequiredView(source, R.id.iv_product_img, "field 'ivProductImg'"), R.id.iv_product_img, "field 'ivProductImg'");
    target.tvProductName = finder.castView(finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
    target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    target.tvStoreName = finder.castView(finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'"), R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreAddress = finder.castView(finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'"), R.id.tv_store_address, "field 'tvStoreAddress'");
    target.lvStoreActive = finder.castView(finder.findRequiredView(source, R.id.lv_store_active, "field 'lvStoreActive'"), R.id.lv_store_active, "field 'lvStoreActive'");
    // The row's view is found once and serves both as a field and as the click source; the
    // unbinder keeps it so the listener can be cleared later.
    view = finder.findRequiredView(source, R.id.ll_now_store, "field 'llNowStore' and method 'onClick'");
    target.llNowStore = finder.castView(view, R.id.ll_now_store, "field 'llNowStore'");
    unbinder.llNowStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llProductInfo = finder.castView(finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'"), R.id.ll_product_info, "field 'llProductInfo'");
    target.lvNearbyStore = finder.castView(finder.findRequiredView(source, R.id.lv_nearby_store, "field 'lvNearbyStore'"), R.id.lv_nearby_store, "field 'lvNearbyStore'");
    target.svContent = finder.castView(finder.findRequiredView(source, R.id.sv_content, "field 'svContent'"), R.id.sv_content, "field 'svContent'");
    target.tvNearStore = finder.castView(finder.findRequiredView(source, R.id.tv_near_store, "field 'tvNearStore'"), R.id.tv_near_store, "field 'tvNearStore'");
    target.ivSanjiao = finder.castView(finder.findRequiredView(source, R.id.iv_sanjiao, "field 'ivSanjiao'"), R.id.iv_sanjiao, "field 'ivSanjiao'");
    // viewTop is a plain View, so it is assigned without a cast.
    target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScannerStoreCouponActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Held separately because resetFields nulls target.llNowStore, yet the listener still has to
     * be removed from the view.
     */
    View llNowStoreView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      super.resetFields(target);
      target.ivProductImg = null;
      target.tvProductName = null;
      target.tvDesc = null;
      target.tvStoreName = null;
      target.tvStoreAddress = null;
      target.lvStoreActive = null;
      // Removing the listener drops the reference to the activity that the anonymous debouncing
      // listener holds.
      llNowStoreView.setOnClickListener(null);
      target.llNowStore = null;
      target.llProductInfo = null;
      target.lvNearbyStore = null;
      target.svContent = null;
      target.tvNearStore = null;
      target.ivSanjiao = null;
      target.viewTop = null;
    }
  }
}
