/*
 * Connects RegisterActivity's layout views to its fields and sends clicks on seven of them to the
 * activity's single onClick(View), then undoes all of it on unbind. bind runs the parent binder
 * first, then looks up each id, assigns the field and attaches a click forwarder where needed.
 * Every clickable view is also kept in the InnerUnbinder so resetFields can detach its listener
 * later. Because each lookup goes through findRequiredView, binding fails if any listed id is
 * absent from the source.
 */
package com.a5.mobile.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.AuthCodeLayout;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast expects the parent's bind to return the object built by createUnbinder below;
        // any other unbinder type would fail here.
        RegisterActivity$$ViewBinder.InnerUnbinder unbinder = (RegisterActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
        // The description names both the field and the click method, so a missing-view failure
        // points at both; the local view variable is reused for every clickable view that follows.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Kept so resetFields can remove this listener; the field on the target alone is nulled
        // there and could not be used for that.
        unbinder.backView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on a button
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every forwarder passes the tapped view through unchanged; onClick in the
                // activity picks the action by the view's id.
                target.onClick(v);
            }
        });
        // Views without a click handler need no unbinder reference, only the lookup, cast and
        // assignment.
        target.edtRegisterPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_register_phone, "field 'edtRegisterPhone'"), R.id.edt_register_phone, "field 'edtRegisterPhone'");
        target.aclCode = (AuthCodeLayout) finder.castView((View) finder.findRequiredView(source, R.id.acl_code, "field 'aclCode'"), R.id.acl_code, "field 'aclCode'");
        target.edtRegisterPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_register_password, "field 'edtRegisterPassword'"), R.id.edt_register_password, "field 'edtRegisterPassword'");
        view = (View) finder.findRequiredView(source, R.id.register_show_password, "field 'registerShowPassword' and method 'onClick'");
        target.registerShowPassword = (ImageView) finder.castView(view, R.id.register_show_password, "field 'registerShowPassword'");
        unbinder.showPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.but_login_register, "field 'butLoginRegister' and method 'onClick'");
        target.butLoginRegister = (Button) finder.castView(view, R.id.but_login_register, "field 'butLoginRegister'");
        unbinder.loginRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_register_delete, "field 'ivRegisterDelete' and method 'onClick'");
        target.ivRegisterDelete = (ImageView) finder.castView(view, R.id.iv_register_delete, "field 'ivRegisterDelete'");
        unbinder.clearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_register_pw_delete, "field 'ivRegisterPwDelete' and method 'onClick'");
        target.ivRegisterPwDelete = (ImageView) finder.castView(view, R.id.iv_register_pw_delete, "field 'ivRegisterPwDelete'");
        unbinder.clearPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cbAgree = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'");
        view = (View) finder.findRequiredView(source, R.id.register_hide_password, "field 'registerHidePassword' and method 'onClick'");
        target.registerHidePassword = (ImageView) finder.castView(view, R.id.register_hide_password, "field 'registerHidePassword'");
        unbinder.hidePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llPassword is declared as a plain View, so the result of findRequiredView is assigned
        // without a castView step.
        target.llPassword = (View) finder.findRequiredView(source, R.id.llPassword, "field 'llPassword'");
        // This view has a click handler but no field on the target, so the unbinder's reference is
        // the only way to reach it again.
        view = (View) finder.findRequiredView(source, R.id.tv_register_user, "method 'onClick'");
        unbinder.userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    @Override
    protected RegisterActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new RegisterActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Holds one reference per clickable view so their listeners can be cleared after the target's
     * fields are gone.
     */
    protected static class InnerUnbinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View backView;
        View showPasswordView;
        View loginRegisterView;
        View clearPhoneView;
        View clearPasswordView;
        View hidePasswordView;
        View userAgreementView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            this.backView.setOnClickListener(null);
            target.ivBack = null;
            target.edtRegisterPhone = null;
            target.aclCode = null;
            target.edtRegisterPassword = null;
            this.showPasswordView.setOnClickListener(null);
            target.registerShowPassword = null;
            this.loginRegisterView.setOnClickListener(null);
            target.butLoginRegister = null;
            target.tvTitle = null;
            this.clearPhoneView.setOnClickListener(null);
            target.ivRegisterDelete = null;
            this.clearPasswordView.setOnClickListener(null);
            target.ivRegisterPwDelete = null;
            target.cbAgree = null;
            this.hidePasswordView.setOnClickListener(null);
            target.registerHidePassword = null;
            target.llPassword = null;
            // The user-agreement view has no field on the target, so clearing its listener is the
            // only cleanup it needs.
            this.userAgreementView.setOnClickListener(null);
        }
    }
}
