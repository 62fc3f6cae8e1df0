/*
 * Binds the bottom bar's total-price text and submit button into its fields, and hands back an
 * unbinder that clears them. The unbinder can be used once: a second unbind throws, and nulling
 * target is what marks it as used.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementBottomView$$ViewBinder<T extends SettlementBottomView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and holds the target that unbind will later
    // clear.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mTotalPrice = finder.castView(finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'"), R.id.total_price, "field 'mTotalPrice'");
    target.mSettlementBtn = finder.castView(finder.findRequiredView(source, R.id.settlement_btn, "field 'mSettlementBtn'"), R.id.settlement_btn, "field 'mSettlementBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettlementBottomView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException rather than failing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // target is nulled after the clear, which is how a repeated unbind is detected.
      target = null;
    }

    protected void clearViews(T target) {
      target.mTotalPrice = null;
      target.mSettlementBtn = null;
    }
  }
}
