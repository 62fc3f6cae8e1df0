/*
 * Wires the verification-code layout's views to its fields and sends clicks on the send button and
 * the voice-code text to one onViewClicked handler, which tells them apart by view id. bind fills
 * the three fields, attaches debouncing click listeners and returns an InnerUnbinder holding the
 * two clickable views. unbind detaches those listeners, nulls the fields and refuses a second
 * call.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class AuthCodeLayout$$ViewBinder<T extends AuthCodeLayout> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // The code input has no click handler, so it is only looked up and cast; a missing id fails
    // with the description text.
    target.edtMessageLoginCode = finder.castView((View) finder.findRequiredView(source, R.id.edt_message_login_code, "field 'edtMessageLoginCode'"), R.id.edt_message_login_code, "field 'edtMessageLoginCode'");
    view = finder.findRequiredView(source, R.id.login_message_send_btn, "field 'loginMessageSendBtn' and method 'onViewClicked'");
    target.loginMessageSendBtn = finder.castView(view, R.id.login_message_send_btn, "field 'loginMessageSendBtn'");
    innerUnbinder.sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onViewClicked'");
    target.tvPhoneCode = finder.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'");
    innerUnbinder.phoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AuthCodeLayout> implements Unbinder {
    private T target;

    View sendBtnView;

    View phoneCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind target is null, so calling it again throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.edtMessageLoginCode = null;
      sendBtnView.setOnClickListener(null);
      target.loginMessageSendBtn = null;
      phoneCodeView.setOnClickListener(null);
      target.tvPhoneCode = null;
    }
  }
}
