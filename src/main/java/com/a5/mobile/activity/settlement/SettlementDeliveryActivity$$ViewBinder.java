/*
 * Binds the delivery activity's layout views into its fields and clears them again. bind looks up
 * each view by resource id in the given source through the finder, and casts it where the field is
 * a RecyclerView or TextView. It returns an unbinder that holds the target. unbind sets the same
 * eighteen fields to null and drops the target, so each unbinder can be used only once.
 */
package com.a5.mobile.activity.settlement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementDeliveryActivity$$ViewBinder<T extends SettlementDeliveryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. A required view missing from the source makes
    // findRequiredView throw, and the quoted description names the field in that error.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.flash_tab = finder.findRequiredView(source, R.id.flash_tab, "field 'flash_tab'");
    target.flash_list_layout = finder.findRequiredView(source, R.id.flash_list_layout, "field 'flash_list_layout'");
    // castView converts the found View to the field's declared type. It reuses the same id and
    // description so that a type mismatch is reported against this field.
    target.flash_deliver_list = finder.castView(finder.findRequiredView(source, R.id.flash_deliver_list, "field 'flash_deliver_list'"), R.id.flash_deliver_list, "field 'flash_deliver_list'");
    target.system_tab = finder.findRequiredView(source, R.id.system_tab, "field 'system_tab'");
    target.system_deliver_list = finder.castView(finder.findRequiredView(source, R.id.system_deliver_list, "field 'system_deliver_list'"), R.id.system_deliver_list, "field 'system_deliver_list'");
    target.system_deliver_layout = finder.findRequiredView(source, R.id.system_deliver_layout, "field 'system_deliver_layout'");
    target.sf_city_tab = finder.findRequiredView(source, R.id.sf_city_tab, "field 'sf_city_tab'");
    target.s_city_deliver_list = finder.castView(finder.findRequiredView(source, R.id.s_city_deliver_list, "field 's_city_deliver_list'"), R.id.s_city_deliver_list, "field 's_city_deliver_list'");
    target.free_delivery_tips_tv = finder.castView(finder.findRequiredView(source, R.id.free_delivery_tips_tv, "field 'free_delivery_tips_tv'"), R.id.free_delivery_tips_tv, "field 'free_delivery_tips_tv'");
    target.s_city_deliver_layout = finder.findRequiredView(source, R.id.s_city_deliver_layout, "field 's_city_deliver_layout'");
    target.mOkBtn = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.mCloseBtn = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.icon_tips = finder.findRequiredView(source, R.id.icon_tips, "field 'icon_tips'");
    target.tvConsigneeLocation = finder.castView(finder.findRequiredView(source, R.id.tv_consignee_location, "field 'tvConsigneeLocation'"), R.id.tv_consignee_location, "field 'tvConsigneeLocation'");
    target.llDeliveryLocation = finder.findRequiredView(source, R.id.ll_delivery_location, "field 'llDeliveryLocation'");
    target.deliver_time_desc = finder.castView(finder.findRequiredView(source, R.id.deliver_time_desc, "field 'deliver_time_desc'"), R.id.deliver_time_desc, "field 'deliver_time_desc'");
    target.tips_tv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tips_tv'"), R.id.tips_tv, "field 'tips_tv'");
    target.package_fee_desc_tv = finder.castView(finder.findRequiredView(source, R.id.package_fee_desc_tv, "field 'package_fee_desc_tv'"), R.id.package_fee_desc_tv, "field 'package_fee_desc_tv'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a binder for a subclass can return an unbinder that also clears
   * that subclass's extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound activity until unbind runs, then releases it.
   */
  protected static class InnerUnbinder<T extends SettlementDeliveryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after clearing, a second call lands here and throws instead
      // of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Sets to null exactly the fields that bind assigned, so the activity stops referencing its
     * views after unbinding. Subclasses may override this to clear more.
     */
    protected void clearViews(T target) {
      target.flash_tab = null;
      target.flash_list_layout = null;
      target.flash_deliver_list = null;
      target.system_tab = null;
      target.system_deliver_list = null;
      target.system_deliver_layout = null;
      target.sf_city_tab = null;
      target.s_city_deliver_list = null;
      target.free_delivery_tips_tv = null;
      target.s_city_deliver_layout = null;
      target.mOkBtn = null;
      target.mCloseBtn = null;
      target.icon_tips = null;
      target.tvConsigneeLocation = null;
      target.llDeliveryLocation = null;
      target.deliver_time_desc = null;
      target.tips_tv = null;
      target.package_fee_desc_tv = null;
    }
  }
}
