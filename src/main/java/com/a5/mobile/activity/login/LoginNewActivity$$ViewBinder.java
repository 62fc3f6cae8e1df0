/*
 * Butter Knife binding for the login screen. bind looks up each required view in the source,
 * assigns the typed ones into the activity's fields and wires every clickable one to the
 * activity's single onViewClicked handler through a debouncing listener. Clickable views are also
 * kept in an InnerUnbinder so that resetFields can later null the activity fields and detach the
 * listeners. The superclass binds first and resets first, so base-class views are handled before
 * the ones here.
 */
package com.a5.mobile.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class LoginNewActivity$$ViewBinder<T extends com.a5.mobile.activity.login.LoginNewActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the superclass returning the unbinder built by createUnbinder below,
    // which carries the extra view slots filled in here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.login_message_phone_edt, "field 'loginMessagePhoneEdt'");
    target.loginMessagePhoneEdt = finder.castView(view, R.id.login_message_phone_edt, "field 'loginMessagePhoneEdt'");
    view = finder.findRequiredView(source, R.id.acl_code, "field 'aclCode'");
    target.aclCode = finder.castView(view, R.id.acl_code, "field 'aclCode'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    // This view is both a field and a click target, so it is cast into passwordLogin and also
    // stored in the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.password_login, "field 'passwordLogin' and method 'onViewClicked'");
    target.passwordLogin = finder.castView(view, R.id.password_login, "field 'passwordLogin'");
    unbinder.passwordLoginView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled,
    // then delegates to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six views are click targets only: each gets a stored reference and a listener
    // but no activity field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'onViewClicked'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.but_login_login, "method 'onViewClicked'");
    unbinder.loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_xieyi, "method 'onViewClicked'");
    unbinder.agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_privacy, "method 'onViewClicked'");
    unbinder.privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat1, "method 'onViewClicked'");
    unbinder.wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    return unbinder;
  }

  /**
   * Returns the subclass unbinder so bind has somewhere to keep the clickable views.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.activity.login.LoginNewActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These references are kept only so resetFields can clear their click listeners; bind sets
     * each one before it is used.
     */
    View passwordLoginView;
    View backButtonView;
    View registerView;
    View loginButtonView;
    View agreementView;
    View privacyView;
    View wechatShareView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      // After the base reset, each field bound above is nulled and each stored view's listener is
      // removed, so the views no longer reach the activity through the listener closures.
      super.resetFields(target);

      target.loginMessagePhoneEdt = null;
      target.aclCode = null;
      target.cbAgree = null;

      passwordLoginView.setOnClickListener(null);
      target.passwordLogin = null;

      backButtonView.setOnClickListener(null);
      registerView.setOnClickListener(null);
      loginButtonView.setOnClickListener(null);
      agreementView.setOnClickListener(null);
      privacyView.setOnClickListener(null);
      wechatShareView.setOnClickListener(null);
    }
  }
}
