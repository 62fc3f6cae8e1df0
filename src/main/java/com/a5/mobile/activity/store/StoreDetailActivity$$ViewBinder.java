/*
 * Binds the store detail screen's views to the activity's fields, wires the phone row's click
 * handler, and clears both again on unbind. bind lets the base binder handle the base activity's
 * views first. It then looks up each view by its resource id, casts it to the field's type and
 * stores it on the target. The phone row's view is also kept on the unbinder so that resetFields
 * can detach its click listener. Unbinding clears the base class's fields, then sets every field
 * assigned here back to null.
 */
package com.a5.mobile.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects the base bind to return the unbinder supplied by createUnbinder below, and
    // base-class views are bound before this class's own.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // One variable is reused for every lookup. findRequiredView fails with the quoted description
    // when the id is absent, so each view listed here must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.tv_store_worktime, "field 'tvStoreWorktime'");
    target.tvStoreWorktime = finder.castView(view, R.id.tv_store_worktime, "field 'tvStoreWorktime'");
    view = finder.findRequiredView(source, R.id.tv_store_tel, "field 'tvStoreTel'");
    target.tvStoreTel = finder.castView(view, R.id.tv_store_tel, "field 'tvStoreTel'");
    view = finder.findRequiredView(source, R.id.lv_store_detail, "field 'lvStoreDetail'");
    target.lvStoreDetail = finder.castView(view, R.id.lv_store_detail, "field 'lvStoreDetail'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.ptrs_store_detail, "field 'ptrsStoreDetail'");
    target.ptrsStoreDetail = finder.castView(view, R.id.ptrs_store_detail, "field 'ptrsStoreDetail'");
    view = finder.findRequiredView(source, R.id.first_ll, "field 'firstLl'");
    target.firstLl = finder.castView(view, R.id.first_ll, "field 'firstLl'");
    view = finder.findRequiredView(source, R.id.title_store_detail, "field 'titleStoreDetail'");
    target.titleStoreDetail = finder.castView(view, R.id.title_store_detail, "field 'titleStoreDetail'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_detail_distance, "field 'tvStoreDetailDistance'");
    target.tvStoreDetailDistance = finder.castView(view, R.id.tv_store_detail_distance, "field 'tvStoreDetailDistance'");
    view = finder.findRequiredView(source, R.id.ll_store_detail_container, "field 'llStoreDetailContainer'");
    target.llStoreDetailContainer = finder.castView(view, R.id.ll_store_detail_container, "field 'llStoreDetailContainer'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.ll_store_active, "field 'llStoreActive'");
    target.llStoreActive = finder.castView(view, R.id.ll_store_active, "field 'llStoreActive'");
    view = finder.findRequiredView(source, R.id.btu_map_zoom, "field 'btuMapZoom'");
    target.btuMapZoom = finder.castView(view, R.id.btu_map_zoom, "field 'btuMapZoom'");
    view = finder.findRequiredView(source, R.id.btu_map_zoom_jain, "field 'btuMapZoomJain'");
    target.btuMapZoomJain = finder.castView(view, R.id.btu_map_zoom_jain, "field 'btuMapZoomJain'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.ll_service_time, "field 'llServiceTime'");
    target.llServiceTime = finder.castView(view, R.id.ll_service_time, "field 'llServiceTime'");
    // The description also names onClick, so an absent phone row reports both the field and the
    // handler that depends on it.
    view = finder.findRequiredView(source, R.id.ll_tel, "field 'llTel' and method 'onClick'");
    target.llTel = finder.castView(view, R.id.ll_tel, "field 'llTel'");
    // Kept so resetFields can still reach this view and remove its listener, even though
    // target.llTel is nulled there.
    unbinder.telView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap reaches the
    // activity's onClick once, with the row view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the phone row view alongside what the base unbinder keeps, so unbinding can undo the
   * click wiring as well as the fields.
   */
  protected static class InnerUnbinder<T extends StoreDetailActivity>
      extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View telView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // Base fields are reset first; the assignments below cover the same set of fields that bind
      // assigns.
      super.resetFields(target);

      target.img = null;
      target.tvStoreAddress = null;
      target.tvStoreWorktime = null;
      target.tvStoreTel = null;
      target.lvStoreDetail = null;
      target.bmapView = null;
      target.ptrsStoreDetail = null;
      target.firstLl = null;
      target.titleStoreDetail = null;
      target.tvStoreName = null;
      target.tvStoreDetailDistance = null;
      target.llStoreDetailContainer = null;
      target.rlEmpty = null;
      target.llStoreActive = null;
      target.btuMapZoom = null;
      target.btuMapZoomJain = null;
      target.llAddress = null;
      target.llServiceTime = null;
      // Removing the listener drops its reference to the activity; telView is used because
      // target.llTel is cleared on the next line.
      telView.setOnClickListener(null);
      target.llTel = null;
    }
  }
}
