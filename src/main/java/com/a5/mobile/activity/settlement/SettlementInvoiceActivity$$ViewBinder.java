/*
 * Binds the invoice dialog's view fields to the views in its layout by id, and returns an object
 * that clears those fields again. bind creates the unbinder first. It then looks up each required
 * id in the source, casts the view to the field's type where that type is narrower than View, and
 * stores it on the target. The unbinder keeps the same target and sets all sixteen fields back to
 * null on unbind, which works once per bind.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.InputEditText;

public class SettlementInvoiceActivity$$ViewBinder<T extends SettlementInvoiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only if every lookup below
    // succeeds. Butter Knife's findRequiredView throws when an id is missing, so a layout that
    // lacks any of these ids stops binding at that field.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.no_invoice_radio = finder.castView(finder.<View>findRequiredView(source, R.id.no_invoice_radio, "field 'no_invoice_radio'"), R.id.no_invoice_radio, "field 'no_invoice_radio'");
    target.invoice_radio = finder.castView(finder.<View>findRequiredView(source, R.id.invoice_radio, "field 'invoice_radio'"), R.id.invoice_radio, "field 'invoice_radio'");
    target.person_radio = finder.castView(finder.<View>findRequiredView(source, R.id.person_radio, "field 'person_radio'"), R.id.person_radio, "field 'person_radio'");
    target.company_radio = finder.castView(finder.<View>findRequiredView(source, R.id.company_radio, "field 'company_radio'"), R.id.company_radio, "field 'company_radio'");
    target.company_name_tv = finder.castView(finder.<View>findRequiredView(source, R.id.company_name_tv, "field 'company_name_tv'"), R.id.company_name_tv, "field 'company_name_tv'");
    target.tax_payer_tv = finder.castView(finder.<View>findRequiredView(source, R.id.tax_payer_tv, "field 'tax_payer_tv'"), R.id.tax_payer_tv, "field 'tax_payer_tv'");
    // company_line, tax_line, invoice_content_layout and the two line views are declared as plain
    // View, so they skip castView.
    target.company_line = finder.findRequiredView(source, R.id.company_line, "field 'company_line'");
    target.tax_line = finder.findRequiredView(source, R.id.tax_line, "field 'tax_line'");
    target.phone_tv = finder.castView(finder.<View>findRequiredView(source, R.id.phone_tv, "field 'phone_tv'"), R.id.phone_tv, "field 'phone_tv'");
    target.email_tv = finder.castView(finder.<View>findRequiredView(source, R.id.email_tv, "field 'email_tv'"), R.id.email_tv, "field 'email_tv'");
    target.invoice_radiogroup = finder.castView(finder.<View>findRequiredView(source, R.id.invoice_radiogroup, "field 'invoice_radiogroup'"), R.id.invoice_radiogroup, "field 'invoice_radiogroup'");
    // The layout id is invoice_type while the field is invoice_type_radiogroup, so renaming either
    // side must keep this pairing.
    target.invoice_type_radiogroup = finder.castView(finder.<View>findRequiredView(source, R.id.invoice_type, "field 'invoice_type_radiogroup'"), R.id.invoice_type, "field 'invoice_type_radiogroup'");
    target.detail_radio = finder.castView(finder.<View>findRequiredView(source, R.id.detail_radio, "field 'detail_radio'"), R.id.detail_radio, "field 'detail_radio'");
    target.invoice_content_layout = finder.findRequiredView(source, R.id.invoice_content_layout, "field 'invoice_content_layout'");
    target.phone_line_tv = finder.findRequiredView(source, R.id.phone_line_tv, "field 'phone_line_tv'");
    target.email_line_tv = finder.findRequiredView(source, R.id.email_line_tv, "field 'email_line_tv'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettlementInvoiceActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned, so a new binding above needs a matching
     * reset here.
     */
    protected void unbindViews(T target) {
      target.no_invoice_radio = null;
      target.invoice_radio = null;
      target.person_radio = null;
      target.company_radio = null;
      target.company_name_tv = null;
      target.tax_payer_tv = null;
      target.company_line = null;
      target.tax_line = null;
      target.phone_tv = null;
      target.email_tv = null;
      target.invoice_radiogroup = null;
      target.invoice_type_radiogroup = null;
      target.detail_radio = null;
      target.invoice_content_layout = null;
      target.phone_line_tv = null;
      target.email_line_tv = null;
    }
  }
}
