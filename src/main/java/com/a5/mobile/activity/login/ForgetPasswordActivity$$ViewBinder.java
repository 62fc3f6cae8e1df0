/*
 * Binds the views of ForgetPasswordActivity to its fields and sends their clicks to its onClick,
 * using ButterKnife's Finder against the given source. bind first calls the base binder, which
 * hands back the InnerUnbinder used here. Each clickable view is stored in that unbinder as well
 * as in the target's field. resetFields later removes the listener from each stored view and nulls
 * every field it bound, after the base class has reset its own.
 */
package com.a5.mobile.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.AuthCodeLayout;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The result of super.bind is cast to InnerUnbinder. This works because createUnbinder is
    // overridden below to return that type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the description text when the id is missing from the layout, so
    // every field listed here must exist in activity_forget_password_main.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept in the unbinder so resetFields can remove its listener even after the
    // target's field has been set to null.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener lets only one of a burst of rapid clicks through, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click binding are cast and assigned directly, with no reference kept in the
    // unbinder, because there is no listener to remove later.
    target.edtForgetPhone = finder.<EditText>castView(finder.findRequiredView(source, R.id.edt_forget_phone, "field 'edtForgetPhone'"), R.id.edt_forget_phone, "field 'edtForgetPhone'");
    target.aclCode = finder.<AuthCodeLayout>castView(finder.findRequiredView(source, R.id.acl_code, "field 'aclCode'"), R.id.acl_code, "field 'aclCode'");
    target.edtForgetPassword = finder.<EditText>castView(finder.findRequiredView(source, R.id.edt_forget_password, "field 'edtForgetPassword'"), R.id.edt_forget_password, "field 'edtForgetPassword'");
    view = finder.findRequiredView(source, R.id.forget_show_password, "field 'forgetShowPassword' and method 'onClick'");
    target.forgetShowPassword = finder.<ImageView>castView(view, R.id.forget_show_password, "field 'forgetShowPassword'");
    unbinder.forgetShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.but_login_forget, "field 'butLoginForget' and method 'onClick'");
    target.butLoginForget = finder.<Button>castView(view, R.id.but_login_forget, "field 'butLoginForget'");
    unbinder.butLoginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field name llForhetContainer is spelled the same here as in the activity, and the two
    // must match.
    target.llForhetContainer = finder.<LinearLayout>castView(finder.findRequiredView(source, R.id.ll_forhet_container, "field 'llForhetContainer'"), R.id.ll_forhet_container, "field 'llForhetContainer'");
    view = finder.findRequiredView(source, R.id.iv_forget_delete, "field 'ivForgetDelete' and method 'onClick'");
    target.ivForgetDelete = finder.<ImageView>castView(view, R.id.iv_forget_delete, "field 'ivForgetDelete'");
    unbinder.ivForgetDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_forget_delete_pw, "field 'ivForgetDeletePw' and method 'onClick'");
    target.ivForgetDeletePw = finder.<ImageView>castView(view, R.id.iv_forget_delete_pw, "field 'ivForgetDeletePw'");
    unbinder.ivForgetDeletePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_hide_password, "field 'forgetHidePassword' and method 'onClick'");
    target.forgetHidePassword = finder.<ImageView>castView(view, R.id.forget_hide_password, "field 'forgetHidePassword'");
    unbinder.forgetHidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The same unbinder carries the base class's bindings and this class's, so one unbind call
    // releases both.
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;
    View forgetShowPasswordView;
    View butLoginForgetView;
    View ivForgetDeleteView;
    View ivForgetDeletePwView;
    View forgetHidePasswordView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Each listener is set to null before the field is cleared. This drops the anonymous listener
     * that refers to the target, so the view no longer holds on to the activity.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.edtForgetPhone = null;
      target.aclCode = null;
      target.edtForgetPassword = null;
      forgetShowPasswordView.setOnClickListener(null);
      target.forgetShowPassword = null;
      butLoginForgetView.setOnClickListener(null);
      target.butLoginForget = null;
      target.llForhetContainer = null;
      ivForgetDeleteView.setOnClickListener(null);
      target.ivForgetDelete = null;
      ivForgetDeletePwView.setOnClickListener(null);
      target.ivForgetDeletePw = null;
      forgetHidePasswordView.setOnClickListener(null);
      target.forgetHidePassword = null;
    }
  }
}
