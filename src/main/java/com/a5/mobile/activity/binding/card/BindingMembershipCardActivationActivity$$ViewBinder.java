/*
 * Binds the card number, name, phone, sex, birthday, rule checkbox and rule text views of the
 * activation screen into the activity's fields once the base binder has run. It also keeps the
 * five clickable views on its InnerUnbinder. resetFields uses those kept references to remove
 * every click listener that bind attached, and it nulls each target field that bind filled, so one
 * unbind undoes the whole binding.
 */
package com.a5.mobile.activity.binding.card;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

/**
 * Binds the form fields and sends clicks on five views to onClick. DebouncingOnClickListener
 * drops a click that follows another before it is handled, which keeps the activation request from
 * being sent twice by a double tap.
 */
@SuppressWarnings("unchecked")
public class BindingMembershipCardActivationActivity$$ViewBinder<T extends BindingMembershipCardActivationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The base binder's unbinder is reused, so its resetFields also clears the parent's
        // bindings.
        InnerUnbinder unbinder = (InnerUnbinder)super.bind(finder, target, source);

        target.bindingMembershipCNumber = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.binding_membership_c_number, "field 'bindingMembershipCNumber'"), R.id.binding_membership_c_number, "field 'bindingMembershipCNumber'"));
        target.bindingMembershipNameTv = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.binding_membership_name_tv, "field 'bindingMembershipNameTv'"), R.id.binding_membership_name_tv, "field 'bindingMembershipNameTv'"));
        target.bindingMembershipPhoneTv = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.binding_membership_phone_tv, "field 'bindingMembershipPhoneTv'"), R.id.binding_membership_phone_tv, "field 'bindingMembershipPhoneTv'"));

        // A clickable view is stored on the unbinder as well as on the target, so resetFields can
        // still reach it to remove its listener; the description names both the field and onClick
        // for the failure message.
        unbinder.sexView = (View)finder.findRequiredView(source, R.id.binding_membership_sex_tv, "field 'bindingMembershipSexTv' and method 'onClick'");
        target.bindingMembershipSexTv = ((TextView)finder.castView(unbinder.sexView, R.id.binding_membership_sex_tv, "field 'bindingMembershipSexTv'"));
        unbinder.sexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {

                // Each of the five listeners forwards its view to the single onClick, which
                // branches on the view id.
                target.onClick(v);
            }
        });

        unbinder.birthdayView = (View)finder.findRequiredView(source, R.id.binding_membership_birthday_tv, "field 'bindingMembershipBirthdayTv' and method 'onClick'");
        target.bindingMembershipBirthdayTv = ((TextView)finder.castView(unbinder.birthdayView, R.id.binding_membership_birthday_tv, "field 'bindingMembershipBirthdayTv'"));
        unbinder.birthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {

                target.onClick(v);
            }
        });

        // The checkbox is only read, in onClick's validation, so it gets no listener.
        target.bindingMembershipRuleCb = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.binding_membership_rule_cb, "field 'bindingMembershipRuleCb'"), R.id.binding_membership_rule_cb, "field 'bindingMembershipRuleCb'"));

        unbinder.ruleTextView = (View)finder.findRequiredView(source, R.id.binding_membership_rule_t_tv, "field 'bindingMembershipRuleTTv' and method 'onClick'");
        target.bindingMembershipRuleTTv = ((TextView)finder.castView(unbinder.ruleTextView, R.id.binding_membership_rule_t_tv, "field 'bindingMembershipRuleTTv'"));
        unbinder.ruleTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {

                target.onClick(v);
            }
        });

        // The activation button and the privacy-policy view have no target field, so the unbinder
        // reference is the only handle on them.
        unbinder.actButton = (View)finder.findRequiredView(source, R.id.binding_membership_act_btn, "method 'onClick'");
        unbinder.actButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {

                target.onClick(v);
            }
        });

        unbinder.privacyPolicyView =(View)finder.findRequiredView(source, R.id.binding_membership_privacy_policy_tv, "method 'onClick'");
        unbinder.privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {

                target.onClick(v);
            }
        });

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(final T target) {

        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BindingMembershipCardActivationActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        /**
         * These are held only so resetFields can remove the listeners set in bind; they are null
         * until bind has run.
         */
        View sexView;
        View birthdayView;
        View ruleTextView;
        View actButton;
        View privacyPolicyView;

        protected InnerUnbinder(final T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);

            // The three plain fields are nulled without touching listeners, since bind gave them
            // none.
            target.bindingMembershipCNumber = null;
            target.bindingMembershipNameTv = null;
            target.bindingMembershipPhoneTv = null;

            // Clearing the listener drops the anonymous DebouncingOnClickListener, which captures
            // target; the target field is nulled right after.
            sexView.setOnClickListener(null);
            target.bindingMembershipSexTv = null;

            birthdayView.setOnClickListener(null);
            target.bindingMembershipBirthdayTv = null;

            // Only the field is nulled, matching bind, which set no listener on the checkbox.
            target.bindingMembershipRuleCb = null;

            ruleTextView.setOnClickListener(null);
            target.bindingMembershipRuleTTv = null;

            // The button and privacy view lose only their listeners, because no target field
            // exists for them.
            actButton.setOnClickListener(null);

            privacyPolicyView.setOnClickListener(null);
          }
    }
}
