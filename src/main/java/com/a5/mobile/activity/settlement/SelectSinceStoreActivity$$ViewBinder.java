/*
 * Binds the store-selection screen's views to its fields and routes six click sources to its
 * single onClick, then undoes this on unbind. bind fills the fields in layout order, records each
 * clickable view in the inner unbinder, and attaches a debouncing listener to it. resetFields
 * later nulls the same fields and clears those listeners. The superclass binds before this class,
 * and its fields are also reset first.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;

public class SelectSinceStoreActivity$$ViewBinder<T extends SelectSinceStoreActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast only holds if the superclass returns the unbinder built by createUnbinder, which is
    // why createUnbinder is overridden below to return this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every id bound here must exist; castView converts the view to the field's declared type.
    target.ssStoreAddress = finder.castView(finder.<View>findRequiredView(source, R.id.ss_store_address, "field 'ssStoreAddress'"), R.id.ss_store_address, "field 'ssStoreAddress'");
    View view;
    // Clickable views are kept in the unbinder as well as in the target's field, so resetFields
    // can remove the listener without going through the target.
    view = finder.findRequiredView(source, R.id.ss_store_address_rl, "field 'ssStoreAddressRl' and method 'onClick'");
    target.ssStoreAddressRl = finder.castView(view, R.id.ss_store_address_rl, "field 'ssStoreAddressRl'");
    unbinder.addressRlView = view;
    // Every listener forwards to target.onClick, which tells the sources apart by view id; the
    // debouncing base drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No castView call is needed because the field's declared type is already View.
    target.ssStoreLineRl = finder.<View>findRequiredView(source, R.id.ss_store_line_rl, "field 'ssStoreLineRl'");
    target.ssStoreRv = finder.castView(finder.<View>findRequiredView(source, R.id.ss_store_rv, "field 'ssStoreRv'"), R.id.ss_store_rv, "field 'ssStoreRv'");
    target.ssStoreConInforTv = finder.castView(finder.<View>findRequiredView(source, R.id.ss_store_con_infor_tv, "field 'ssStoreConInforTv'"), R.id.ss_store_con_infor_tv, "field 'ssStoreConInforTv'");
    View view1;
    view1 = finder.findRequiredView(source, R.id.ss_store_conn_rl, "field 'ssStoreConnRl' and method 'onClick'");
    target.ssStoreConnRl = finder.castView(view1, R.id.ss_store_conn_rl, "field 'ssStoreConnRl'");
    unbinder.connRlView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ssStoreName = finder.castView(finder.<View>findRequiredView(source, R.id.ss_store_name, "field 'ssStoreName'"), R.id.ss_store_name, "field 'ssStoreName'");
    target.ssStorePhone = finder.castView(finder.<View>findRequiredView(source, R.id.ss_store_phone, "field 'ssStorePhone'"), R.id.ss_store_phone, "field 'ssStorePhone'");
    View view2;
    view2 = finder.findRequiredView(source, R.id.ss_store_confirm_btn, "field 'ssStoreConfirmBtn' and method 'onClick'");
    target.ssStoreConfirmBtn = finder.castView(view2, R.id.ss_store_confirm_btn, "field 'ssStoreConfirmBtn'");
    unbinder.confirmBtnView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ssStoreNodataRl = finder.castView(finder.<View>findRequiredView(source, R.id.ss_store_nodata_rl, "field 'ssStoreNodataRl'"), R.id.ss_store_nodata_rl, "field 'ssStoreNodataRl'");
    target.ssStoreListNoData = finder.castView(finder.<View>findRequiredView(source, R.id.ss_store_list_no_data, "field 'ssStoreListNoData'"), R.id.ss_store_list_no_data, "field 'ssStoreListNoData'");
    View view3;
    // This view takes clicks but has no field on the target, so the unbinder is the only place it
    // is kept.
    view3 = finder.findRequiredView(source, R.id.ss_store_conn_ib, "method 'onClick'");
    unbinder.connIbView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view4;
    view4 = finder.findRequiredView(source, R.id.ss_store_nodata_sett, "method 'onClick'");
    unbinder.nodataSettView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view5;
    view5 = finder.findRequiredView(source, R.id.ss_store_nodata_rept, "method 'onClick'");
    unbinder.nodataReptView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the six clickable views from bind until resetFields, which needs them to clear their
   * listeners.
   */
  protected static class InnerUnbinder<T extends SelectSinceStoreActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View addressRlView;

    View connRlView;

    View confirmBtnView;

    View connIbView;

    View nodataSettView;

    View nodataReptView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // Fields are cleared in the same order bind set them; the stored views keep their references
      // and only lose their click listeners.
      super.resetFields(target);
      target.ssStoreAddress = null;
      addressRlView.setOnClickListener(null);
      target.ssStoreAddressRl = null;
      target.ssStoreLineRl = null;
      target.ssStoreRv = null;
      target.ssStoreConInforTv = null;
      connRlView.setOnClickListener(null);
      target.ssStoreConnRl = null;
      target.ssStoreName = null;
      target.ssStorePhone = null;
      confirmBtnView.setOnClickListener(null);
      target.ssStoreConfirmBtn = null;
      target.ssStoreNodataRl = null;
      target.ssStoreListNoData = null;
      connIbView.setOnClickListener(null);
      nodataSettView.setOnClickListener(null);
      nodataReptView.setOnClickListener(null);
    }
  }
}
