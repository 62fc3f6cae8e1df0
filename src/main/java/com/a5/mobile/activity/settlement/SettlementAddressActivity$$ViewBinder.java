/*
 * Binds the settlement address screen's views into the activity's fields after the base activity's
 * views are bound, and sets those same twelve fields back to null on unbind. Each lookup uses
 * findRequiredView, which ButterKnife makes fail with the quoted field description when the id is
 * missing from the layout. The two halves must stay in step: a field added to bind needs a
 * matching line in resetFields.
 */
package com.a5.mobile.activity.settlement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class SettlementAddressActivity$$ViewBinder<T extends SettlementAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Base bindings are done first, and the unbinder the base binder returns is passed back
    // unchanged; this class only adds fields.
    Unbinder unbinder = super.bind(finder, target, source);
    // castView is used only where the field type is narrower than View (RecyclerView, TextView);
    // plain View fields take the findRequiredView result directly.
    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
    target.mContentView = finder.findRequiredView(source, R.id.content_layout, "field 'mContentView'");
    target.address_add_tv = finder.findRequiredView(source, R.id.address_add_tv, "field 'address_add_tv'");
    target.store_title_layout = finder.findRequiredView(source, R.id.store_title_layout, "field 'store_title_layout'");
    target.store_selected_layout = finder.findRequiredView(source, R.id.store_selected_layout, "field 'store_selected_layout'");
    target.store_name_tv = finder.castView(finder.findRequiredView(source, R.id.store_name_tv, "field 'store_name_tv'"), R.id.store_name_tv, "field 'store_name_tv'");
    target.consignee_tv = finder.castView(finder.findRequiredView(source, R.id.consignee_tv, "field 'consignee_tv'"), R.id.consignee_tv, "field 'consignee_tv'");
    target.phone_tv = finder.castView(finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'"), R.id.phone_tv, "field 'phone_tv'");
    target.address_tv = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'"), R.id.address_tv, "field 'address_tv'");
    // The field name differs from the id here: empty_view is bound from R.id.empty_layout.
    target.empty_view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_view'");
    target.address_title_tv = finder.findRequiredView(source, R.id.address_title_tv, "field 'address_title_tv'");
    target.icon_tips = finder.findRequiredView(source, R.id.icon_tips, "field 'icon_tips'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Extends the base unbinder so one unbind call clears both the base activity's fields and this
   * activity's.
   */
  protected static class InnerUnbinder<T extends SettlementAddressActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // Base fields are reset before the twelve fields bound above.
      super.resetFields(target);

      target.mRecyclerview = null;
      target.mContentView = null;
      target.address_add_tv = null;
      target.store_title_layout = null;
      target.store_selected_layout = null;
      target.store_name_tv = null;
      target.consignee_tv = null;
      target.phone_tv = null;
      target.address_tv = null;
      target.empty_view = null;
      target.address_title_tv = null;
      target.icon_tips = null;
    }
  }
}
