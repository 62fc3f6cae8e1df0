/*
 * Binds the payment-failure fragment's seven view fields to views in its inflated layout, and
 * clears them again on unbind. bind looks up each required view by id through the Finder, casting
 * it where the field type is narrower than View. It returns an InnerUnbinder that holds the
 * target. The first unbind call nulls every field and drops the target; a second call throws.
 */
package com.a5.mobile.activity.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PaymentFailFragment$$ViewBinder<T extends PaymentFailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so a subclass can override createUnbinder; if a
    // required view is missing, findRequiredView fails and nothing is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mPayBtn = finder.castView(finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'"), R.id.pay_btn, "field 'mPayBtn'");
    // mCheckOrderTv and mPayTypeList are declared as plain View, so these two lookups need no
    // castView.
    target.mCheckOrderTv = finder.findRequiredView(source, R.id.check_order_tv, "field 'mCheckOrderTv'");
    target.rvPayWay = finder.castView(finder.findRequiredView(source, R.id.rv_pay_way, "field 'rvPayWay'"), R.id.rv_pay_way, "field 'rvPayWay'");
    target.mPayTypeList = finder.findRequiredView(source, R.id.pay_type_list, "field 'mPayTypeList'");
    target.mResultLl = finder.castView(finder.findRequiredView(source, R.id.result_ll, "field 'mResultLl'"), R.id.result_ll, "field 'mResultLl'");
    target.pay_content = finder.castView(finder.findRequiredView(source, R.id.pay_content, "field 'pay_content'"), R.id.pay_content, "field 'pay_content'");
    target.pay_title = finder.castView(finder.findRequiredView(source, R.id.pay_title, "field 'pay_title'"), R.id.pay_title, "field 'pay_title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PaymentFailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mPayBtn = null;
      target.mCheckOrderTv = null;
      target.rvPayWay = null;
      target.mPayTypeList = null;
      target.mResultLl = null;
      target.pay_content = null;
      target.pay_title = null;
    }
  }
}
