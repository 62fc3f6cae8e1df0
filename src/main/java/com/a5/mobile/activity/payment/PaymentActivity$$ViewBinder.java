/*
 * Fills the six annotated view fields of a PaymentActivity by looking each one up by ID, then
 * returns an unbinder that sets them all back to null.
 */
package com.a5.mobile.activity.payment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PaymentActivity$$ViewBinder<T extends com.a5.mobile.activity.payment.PaymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the target. It is returned only after every lookup succeeds, because a
    // missing required view fails the lookup before the return.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rvPayWay = finder.castView(finder.findRequiredView(source, R.id.rv_pay_way, "field 'rvPayWay'"), R.id.rv_pay_way, "field 'rvPayWay'");
    target.mPayBtn = finder.castView(finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'"), R.id.pay_btn, "field 'mPayBtn'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    // close_btn is declared as a plain View, so no cast is needed.
    target.close_btn = finder.findRequiredView(source, R.id.close_btn, "field 'close_btn'");
    target.money_tv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'"), R.id.money_tv, "field 'money_tv'");
    target.count_tv = finder.castView(finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'"), R.id.count_tv, "field 'count_tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.activity.payment.PaymentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed only once. A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target is what marks the bindings as released for the check above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.rvPayWay = null;
      target.mPayBtn = null;
      target.mTitle = null;
      target.close_btn = null;
      target.money_tv = null;
      target.count_tv = null;
    }
  }
}
