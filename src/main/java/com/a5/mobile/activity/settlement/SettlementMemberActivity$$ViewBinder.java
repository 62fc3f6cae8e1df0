/*
 * Binds the member-info dialog's seven view fields by id and returns an unbinder that clears them.
 * bind creates the unbinder, then looks up each required id in the source, casting where the field
 * type is narrower than View. InnerUnbinder.unbind sets the same seven fields to null and can run
 * only once per bind.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementMemberActivity$$ViewBinder<T extends SettlementMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Returned only after every lookup succeeds; a missing id makes findRequiredView throw and
    // stops binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.order_integral_tv = finder.castView(finder.<View>findRequiredView(source, R.id.order_integral_tv, "field 'order_integral_tv'"), R.id.order_integral_tv, "field 'order_integral_tv'");
    target.integral_card_tv = finder.castView(finder.<View>findRequiredView(source, R.id.integral_card_tv, "field 'integral_card_tv'"), R.id.integral_card_tv, "field 'integral_card_tv'");
    target.des_list_item = finder.castView(finder.<View>findRequiredView(source, R.id.des_list_item, "field 'des_list_item'"), R.id.des_list_item, "field 'des_list_item'");
    // ok_btn, member_layout and no_member_layout are plain View fields, so they need no castView.
    target.ok_btn = finder.findRequiredView(source, R.id.ok_btn, "field 'ok_btn'");
    target.member_layout = finder.findRequiredView(source, R.id.member_layout, "field 'member_layout'");
    target.no_member_layout = finder.findRequiredView(source, R.id.no_member_layout, "field 'no_member_layout'");
    target.member_title = finder.castView(finder.<View>findRequiredView(source, R.id.member_title, "field 'member_title'"), R.id.member_title, "field 'member_title'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettlementMemberActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null after the first unbind, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Keep this list in step with the assignments in bind.
     */
    protected void unbindViews(T target) {
      target.order_integral_tv = null;
      target.integral_card_tv = null;
      target.des_list_item = null;
      target.ok_btn = null;
      target.member_layout = null;
      target.no_member_layout = null;
      target.member_title = null;
    }
  }
}
