/*
 * Binds the password-change screen's views into the activity's fields and sends taps on its submit
 * and back views to the activity's onClick, after the base binder has done its own binding. The
 * unbinder it returns keeps both clicked views, so resetFields can later null the three fields and
 * detach both listeners.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.AuthCodeLayout;
import com.a5.mobile.widget.InputEditText;

public class UpdataLoginPasswordActivity$$ViewBinder<T extends UpdataLoginPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast only succeeds when super.bind returns this class's InnerUnbinder, which the
    // createUnbinder override below supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed or removed view is caught at bind time, not at first use.
    view = finder.findRequiredView(source, R.id.updata_login_phone, "field 'updataLoginPhone'");
    target.updataLoginPhone = (TextView) finder.castView(view, R.id.updata_login_phone, "field 'updataLoginPhone'");
    view = finder.findRequiredView(source, R.id.acl_code, "field 'aclCode'");
    target.aclCode = (AuthCodeLayout) finder.castView(view, R.id.acl_code, "field 'aclCode'");
    view = finder.findRequiredView(source, R.id.updata_new_password_et, "field 'updataNewPasswordEt'");
    target.updataNewPasswordEt = (InputEditText) finder.castView(view, R.id.updata_new_password_et, "field 'updataNewPasswordEt'");
    view = finder.findRequiredView(source, R.id.updata_login_password_subimt, "method 'onClick'");
    // The view is kept on the unbinder because resetFields must clear this listener, and the
    // activity holds no field for the submit view.
    unbinder.submitButton = view;
    // Butter Knife's debouncing listener drops extra taps until the next frame, so a double tap
    // sends one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdataLoginPasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View submitButton;

    View backButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      target.updataLoginPhone = null;
      target.aclCode = null;
      target.updataNewPasswordEt = null;

      // Detaching the listeners drops the anonymous classes' references to the target activity.
      submitButton.setOnClickListener(null);
      backButton.setOnClickListener(null);
    }
  }
}
