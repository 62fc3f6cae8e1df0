/*
 * Binds the screen's views for entering a return shipment's courier and tracking number, after the
 * base activity's own bindings. The courier label is both a field and a click target, the number
 * field is only a field, and the submit button is only a click target. Both click targets send
 * their clicks to the activity's onClick. The two clickable views are kept on the unbinder so
 * their listeners can be detached again when the bindings are reset.
 */
package com.a5.mobile.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

/**
 * Runs the base binder first, then binds the two views and routes both clicks to onClick.
 */
public class ExpressOddNumbersActivity$$ViewBinder<T extends ExpressOddNumbersActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on the base bind returning the unbinder built by the createUnbinder override
    // below, so that chooseView and submitView exist on it.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.express_odd_choice_tv, "field 'expressOddChoiceTv' and method 'onClick'");
    target.expressOddChoiceTv = finder.castView(view, R.id.express_odd_choice_tv, "field 'expressOddChoiceTv'");
    // Kept so resetFields can remove this listener later, since the target field alone is nulled
    // during reset.
    unbinder.chooseView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The number field has no click handler, so only the target field is set and nothing is stored
    // on the unbinder for it.
    target.expressOddNumberEt = finder.castView(finder.findRequiredView(source, R.id.express_odd_number_et, "field 'expressOddNumberEt'"), R.id.express_odd_number_et, "field 'expressOddNumberEt'");
    // The submit button has no field on the target; its view is reached only through the unbinder.
    view = finder.findRequiredView(source, R.id.express_sumbit_btn, "method 'onClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected ExpressOddNumbersActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExpressOddNumbersActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View chooseView;

    View submitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      // Listeners are cleared through the stored views because the submit button has no target
      // field to null.
      chooseView.setOnClickListener(null);
      target.expressOddChoiceTv = null;
      target.expressOddNumberEt = null;
      submitView.setOnClickListener(null);
    }
  }
}
