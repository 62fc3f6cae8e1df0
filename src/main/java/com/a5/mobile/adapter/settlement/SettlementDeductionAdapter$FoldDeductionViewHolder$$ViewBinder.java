/*
 * Binds a FoldDeductionViewHolder by looking up the card number and points text views by id in the
 * source and assigning them to the holder. The returned unbinder later nulls those same two
 * fields. It can be used once: after the first unbind its target is null and a further call
 * throws.
 */
package com.a5.mobile.adapter.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementDeductionAdapter$FoldDeductionViewHolder$$ViewBinder<T extends SettlementDeductionAdapter.FoldDeductionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SettlementDeductionAdapter$FoldDeductionViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.card_no, "field 'card_no'");
    target.card_no = finder.castView(view, R.id.card_no, "field 'card_no'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integral_tv'");
    target.integral_tv = finder.castView(view, R.id.integral_tv, "field 'integral_tv'");
    return unbinder;
  }

  /**
   * A subclass can override this factory to supply an unbinder whose clearFields also clears its
   * extra fields.
   */
  protected SettlementDeductionAdapter$FoldDeductionViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SettlementDeductionAdapter$FoldDeductionViewHolder$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettlementDeductionAdapter.FoldDeductionViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears the same two fields that bind sets.
     */
    protected void clearFields(T target) {
      target.card_no = null;
      target.integral_tv = null;
    }
  }
}
