/*
 * Connects a DescribeViewHolder to its layout. bind looks up the title text view and the
 * description container by id in the given source, stores both on the holder, and returns an
 * unbinder that holds the same holder. The first unbind nulls both fields, and any later call
 * throws.
 */
package com.a5.mobile.adapter.settlement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementDeductionAdapter$DescribeViewHolder$$ViewBinder<T extends SettlementDeductionAdapter.DescribeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SettlementDeductionAdapter$DescribeViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports a missing id using the given description, so a layout without
    // member_title cannot bind.
    view = finder.findRequiredView(source, R.id.member_title, "field 'member_title'");
    target.member_title = finder.castView(view, R.id.member_title, "field 'member_title'");
    view = finder.findRequiredView(source, R.id.des_list_item, "field 'des_list_item'");
    target.des_list_item = finder.castView(view, R.id.des_list_item, "field 'des_list_item'");
    return unbinder;
  }

  protected SettlementDeductionAdapter$DescribeViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SettlementDeductionAdapter$DescribeViewHolder$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettlementDeductionAdapter.DescribeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the fields makes unbind single-use, and this check turns a repeat
      // call into an IllegalStateException rather than a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must null exactly the fields bind assigns, so the two methods stay in step.
     */
    protected void clearFields(T target) {
      target.member_title = null;
      target.des_list_item = null;
    }
  }
}
