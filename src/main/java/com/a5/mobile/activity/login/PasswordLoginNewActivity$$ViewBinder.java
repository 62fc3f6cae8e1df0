/*
 * Connects the password-login layout to PasswordLoginNewActivity. bind looks up each required view
 * by id and stores the two input fields on the activity. It routes four clickable views to
 * onViewClicked through debouncing listeners. Those views are kept on an InnerUnbinder, made by
 * createUnbinder, so resetFields can later drop the field references and detach every listener
 * installed here.
 */
package com.a5.mobile.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.ClearableEditText;

public class PasswordLoginNewActivity$$ViewBinder<T extends PasswordLoginNewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only when super.bind returns the unbinder built by createUnbinder below,
    // which is this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The quoted text names the member in the error raised when the id is absent from source.
    view = finder.findRequiredView(source, R.id.cet_phone, "field 'cetPhone'");
    target.cetPhone = finder.castView(view, R.id.cet_phone, "field 'cetPhone'");
    view = finder.findRequiredView(source, R.id.cet_password, "field 'cetPassword'");
    target.cetPassword = finder.castView(view, R.id.cet_password, "field 'cetPassword'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so resetFields can remove this listener; the same applies to the three views below.
    unbinder.ivBack = view;
    // Each click passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    unbinder.tvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.login_hide_password, "method 'onViewClicked'");
    unbinder.loginHidePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.but_login_login, "method 'onViewClicked'");
    unbinder.butLoginLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PasswordLoginNewActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View ivBack;

    View tvForgetPassword;

    View loginHidePassword;

    View butLoginLogin;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // Base fields are reset first, then this class clears its two fields and four listeners.
      super.resetFields(target);
      target.cetPhone = null;
      target.cetPassword = null;

      ivBack.setOnClickListener(null);
      tvForgetPassword.setOnClickListener(null);
      loginHidePassword.setOnClickListener(null);
      butLoginLogin.setOnClickListener(null);
    }
  }
}
