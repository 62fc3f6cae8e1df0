/*
 * Binds the views of a SettlementTopView to its public fields and later clears them, in the
 * generated ButterKnife style. bind looks up each required view by resource id inside source,
 * casts it to the field's type and stores it on the target, then returns an InnerUnbinder holding
 * that target. Calling unbind on that object nulls every field bind set and drops the target, so
 * it can succeed only once.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementTopView$$ViewBinder<T extends SettlementTopView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; createUnbinder is the hook a subclass can
    // override to return an InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> inner = createUnbinder(target);
    // findRequiredView throws an exception naming the quoted field when the id is not found under
    // source, so a layout missing any of these ids stops binding at that line and leaves the later
    // fields unset.
    target.address_selected_layout = (View) finder.findRequiredView(source, R.id.address_selected_layout, "field 'address_selected_layout'");
    // castView converts the found view to the field's widget type and reports the same field
    // description if the view is of another class.
    target.consignee_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consignee_tv, "field 'consignee_tv'"), R.id.consignee_tv, "field 'consignee_tv'");
    target.phone_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'"), R.id.phone_tv, "field 'phone_tv'");
    target.address_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'"), R.id.address_tv, "field 'address_tv'");
    target.edit_addess_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.edit_addess_iv, "field 'edit_addess_iv'"), R.id.edit_addess_iv, "field 'edit_addess_iv'");
    target.add_address_layout = (View) finder.findRequiredView(source, R.id.add_address_layout, "field 'add_address_layout'");
    target.real_name_tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.real_name_tips, "field 'real_name_tips'"), R.id.real_name_tips, "field 'real_name_tips'");
    target.store_unselected_tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_unselected_tips, "field 'store_unselected_tips'"), R.id.store_unselected_tips, "field 'store_unselected_tips'");
    target.store_selected_tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_selected_tips, "field 'store_selected_tips'"), R.id.store_selected_tips, "field 'store_selected_tips'");
    target.store_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_name_tv, "field 'store_name_tv'"), R.id.store_name_tv, "field 'store_name_tv'");
    target.save_layout = (View) finder.findRequiredView(source, R.id.save_layout, "field 'save_layout'");
    // The field save_idcard_et is filled from the id id_card_et, not from an id of its own name;
    // the descriptions still quote save_idcard_et so lookup errors name the field.
    target.save_idcard_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.id_card_et, "field 'save_idcard_et'"), R.id.id_card_et, "field 'save_idcard_et'");
    target.save_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.save_btn, "field 'save_btn'"), R.id.save_btn, "field 'save_btn'");
    target.reset_layout = (View) finder.findRequiredView(source, R.id.reset_layout, "field 'reset_layout'");
    target.id_card_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_card_tv, "field 'id_card_tv'"), R.id.id_card_tv, "field 'id_card_tv'");
    target.reset_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.reset_btn, "field 'reset_btn'"), R.id.reset_btn, "field 'reset_btn'");
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; a null target afterwards marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends SettlementTopView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the target be collected even while the unbinder itself is
      // still held.
      target = null;
    }

    /**
     * Nulls the same sixteen fields that bind assigns; a field added to bind must be cleared here
     * too, or it keeps pointing at the old view.
     */
    protected void unbindViews(T target) {
      target.address_selected_layout = null;
      target.consignee_tv = null;
      target.phone_tv = null;
      target.address_tv = null;
      target.edit_addess_iv = null;
      target.add_address_layout = null;
      target.real_name_tips = null;
      target.store_unselected_tips = null;
      target.store_selected_tips = null;
      target.store_name_tv = null;
      target.save_layout = null;
      target.save_idcard_et = null;
      target.save_btn = null;
      target.reset_layout = null;
      target.id_card_tv = null;
      target.reset_btn = null;
    }
  }
}
