/*
 * Binds an UnFoldDeductionViewHolder to its expanded card layout. bind looks up seven views by id
 * in the source, stores each on the holder, and returns an unbinder that later nulls all seven.
 * contented_card and crad_bg are held as plain View, so they are stored without a cast. The other
 * five go through castView to their declared widget types. The holder's textWatcher field is not
 * touched here or in clearFields.
 */
package com.a5.mobile.adapter.settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementDeductionAdapter$UnFoldDeductionViewHolder$$ViewBinder<T extends SettlementDeductionAdapter.UnFoldDeductionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SettlementDeductionAdapter$UnFoldDeductionViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.card_no, "field 'card_no'");
    target.card_no = finder.castView(view, R.id.card_no, "field 'card_no'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integral_tv'");
    target.integral_tv = finder.castView(view, R.id.integral_tv, "field 'integral_tv'");
    view = finder.findRequiredView(source, R.id.integral_input_et, "field 'integral_input_et'");
    target.integral_input_et = finder.castView(view, R.id.integral_input_et, "field 'integral_input_et'");
    view = finder.findRequiredView(source, R.id.deduction_price, "field 'deduction_price'");
    target.deduction_price = finder.castView(view, R.id.deduction_price, "field 'deduction_price'");
    view = finder.findRequiredView(source, R.id.contented_card, "field 'contented_card'");
    // No castView here, because the holder field is typed View and any view found under this id
    // fits.
    target.contented_card = view;
    view = finder.findRequiredView(source, R.id.discontented_card, "field 'discontented_card'");
    target.discontented_card = finder.castView(view, R.id.discontented_card, "field 'discontented_card'");
    view = finder.findRequiredView(source, R.id.crad_bg, "field 'crad_bg'");
    target.crad_bg = view;
    return unbinder;
  }

  protected SettlementDeductionAdapter$UnFoldDeductionViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SettlementDeductionAdapter$UnFoldDeductionViewHolder$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettlementDeductionAdapter.UnFoldDeductionViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Single-use: after the first unbind the target is null and this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Lists the same seven fields that bind assigns, leaving out textWatcher. A newly bound field
     * has to be added both here and in bind.
     */
    protected void clearFields(T target) {
      target.card_no = null;
      target.integral_tv = null;
      target.integral_input_et = null;
      target.deduction_price = null;
      target.contented_card = null;
      target.discontented_card = null;
      target.crad_bg = null;
    }
  }
}
