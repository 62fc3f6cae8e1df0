/*
 * Connects ChoiceExpressCompanyPopupWindow to its layout. It finds the close button, the complete
 * button and the wheel by id, stores them in the popup's fields, and wires the two buttons to
 * onClickClose and onClickComplete. The returned unbinder keeps the button views so it can detach
 * their listeners and clear the fields once; a second unbind throws.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.common.wheel.widget.WheelView;

public class ChoiceExpressCompanyPopupWindow$$ViewBinder<T extends com.a5.mobile.widget.ChoiceExpressCompanyPopupWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    com.a5.mobile.widget.ChoiceExpressCompanyPopupWindow$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView fails when the
    // view is not of the field's type; the quoted text names the binding in the error.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mCloseView' and method 'onClickClose'");
    target.mCloseView = finder.castView(view, R.id.btn_close, "field 'mCloseView'");
    unbinder.closeView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickClose();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mCompleteView' and method 'onClickComplete'");
    target.mCompleteView = finder.castView(view, R.id.btn_complete, "field 'mCompleteView'");
    unbinder.completeView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickComplete();
      }
    });
    view = finder.findRequiredView(source, R.id.choice_company_name, "field 'choiceCompanyName'");
    target.choiceCompanyName = finder.castView(view, R.id.choice_company_name, "field 'choiceCompanyName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.widget.ChoiceExpressCompanyPopupWindow> implements Unbinder {
    private T target;

    View closeView;

    View completeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // Listeners are removed through the kept views because the target's fields are set to null
      // alongside.
      closeView.setOnClickListener(null);
      target.mCloseView = null;

      completeView.setOnClickListener(null);
      target.mCompleteView = null;

      target.choiceCompanyName = null;
    }
  }
}
