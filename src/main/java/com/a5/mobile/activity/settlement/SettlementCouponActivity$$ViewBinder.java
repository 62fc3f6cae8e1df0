/*
 * Binds the activation-code field and the redeem button of SettlementCouponActivity on top of the
 * base activity's bindings, and clears both on unbind. The superclass bind builds the unbinder
 * through the overridden createUnbinder, so this class's InnerUnbinder can hold the button view
 * that resetFields later detaches.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.InputEditText;

public class SettlementCouponActivity$$ViewBinder<T extends SettlementCouponActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the object made by createUnbinder below, which is
    // why that method is overridden here.
    InnerUnbinder<T> unbinder = (InnerUnbinder) super.bind(finder, target, source);
    
    target.activationConpEt = (InputEditText) finder.castView((View) finder.findRequiredView(source, R.id.activation_conp_et, "field 'activationConpEt'"), R.id.activation_conp_et, "field 'activationConpEt'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.activation_conp_btn, "method 'onModeClick'");
    // Kept on the unbinder so resetFields can remove the click listener later.
    unbinder.button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettlementCouponActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View button;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // Base bindings are reset first, then this class's field and listener.
      super.resetFields(target);

      target.activationConpEt = null;
      button.setOnClickListener(null);
    }
  }
}
