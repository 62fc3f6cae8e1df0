/*
 * Binds five views of SettlementDeductionActivity by id and returns an unbinder that nulls them
 * again. It has no base binder and sets no click listeners; the activity attaches those itself in
 * initRecyclerView.
 */
package com.a5.mobile.activity.settlement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementDeductionActivity$$ViewBinder<T extends SettlementDeductionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through createUnbinder so a subclass can supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that error.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.member_list, "field 'mRecyclerView'"), R.id.member_list, "field 'mRecyclerView'");
    target.mCloseBtn = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mOkBtn = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.member_card_rule = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.member_card_rule, "field 'member_card_rule'"), R.id.member_card_rule, "field 'member_card_rule'");
    target.no_member_layout = finder.findRequiredView(source, R.id.no_member_layout, "field 'no_member_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettlementDeductionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently clearing fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the target marks the unbinder as spent and releases its hold on the activity.
      target = null;
    }

    /**
     * Must list every field that bind assigns, or that view stays referenced after unbind.
     */
    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.mCloseBtn = null;
      target.mOkBtn = null;
      target.member_card_rule = null;
      target.no_member_layout = null;
    }
  }
}
