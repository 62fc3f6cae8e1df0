/*
 * Connects the card activation screen's views to its fields and its click handling. bind looks up
 * each view by id in the source, assigns five fields on the target, and attaches a listener to
 * five views that forwards each click to the target's onClick. The returned unbinder keeps those
 * five clickable views. Its resetFields can then detach their listeners and null the target's
 * fields when the binding is released.
 */
package com.a5.mobile.activity.binding.card;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class BindingMembershipCardActivationNewActivity$$ViewBinder<T extends BindingMembershipCardActivationNewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The base class binds its own views first. The result is cast to this class's InnerUnbinder
    // so the clickable views below can be stored in it; createUnbinder below builds that type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a missing id fails the bind with the quoted description instead
    // of leaving the field null. castView then converts the view to the field's declared type,
    // such as TextView, EditText or RadioGroup.
    target.cardActivationNumber = finder.castView(view = finder.findRequiredView(source, R.id.card_activation_number, "field 'cardActivationNumber'"), R.id.card_activation_number, "field 'cardActivationNumber'");
    target.cardActivationName = finder.castView(view = finder.findRequiredView(source, R.id.card_activation_name, "field 'cardActivationName'"), R.id.card_activation_name, "field 'cardActivationName'");
    target.cardActivationPhoneEt = finder.castView(view = finder.findRequiredView(source, R.id.card_activation_phone_et, "field 'cardActivationPhoneEt'"), R.id.card_activation_phone_et, "field 'cardActivationPhoneEt'");
    target.cardActivationRg = finder.castView(view = finder.findRequiredView(source, R.id.card_activation_rg, "field 'cardActivationRg'"), R.id.card_activation_rg, "field 'cardActivationRg'");
    // The date-of-birth view is both a field and a click target, so its lookup description names
    // the method too. The found view stays in view for the listener set next.
    target.cardActivationDateBirthHint = finder.castView(view = finder.findRequiredView(source, R.id.card_activation_date_birth_hint, "field 'cardActivationDateBirthHint' and method 'onClick'"), R.id.card_activation_date_birth_hint, "field 'cardActivationDateBirthHint'");
     // Stored in the unbinder, which outlives this call, so resetFields can later remove the
     // listener set just below.
     unbinder.dateBirthHintView = view;
     // All five listeners route to onClick, which dispatches by view id; the debouncing
     // listener filters rapid repeat taps, such as a double tap on the activate button.
     view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
     // The activate button and the three constitution hint views have no field on the target. The
     // unbinder holds the only reference used to detach their listeners.
     unbinder.activationButtonView = view = finder.findRequiredView(source, R.id.card_activation_btn, "method 'onClick'");
     view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
     unbinder.constitutionSView = view = finder.findRequiredView(source, R.id.card_constitution_hint_s, "method 'onClick'");
     view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
     unbinder.constitutionTwView = view = finder.findRequiredView(source, R.id.card_constitution_hint_tw, "method 'onClick'");
     view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
     unbinder.constitutionFView = view = finder.findRequiredView(source, R.id.card_constitution_hint_f, "method 'onClick'");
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
    return new InnerUnbinder<>(target);
  }

  /**
   * Adds to the base unbinder the views whose click listeners must be removed on reset.
   */
  protected static class InnerUnbinder<T extends BindingMembershipCardActivationNewActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

    View dateBirthHintView;

    View activationButtonView;

    View constitutionSView;

    View constitutionTwView;

    View constitutionFView;

     protected InnerUnbinder(final T target) {
      super(target);
    }

    /**
     * The base reset runs first. This reset then nulls the four plain fields and detaches each
     * listener. Every stored view is assigned in bind before its listener is set, so all five are
     * non-null once bind has completed.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.cardActivationNumber = null;
      target.cardActivationName = null;
      target.cardActivationPhoneEt = null;
      target.cardActivationRg = null;
      // The listener is removed through the stored view before the matching target field is nulled
      // on the next line.
      dateBirthHintView.setOnClickListener(null);
      target.cardActivationDateBirthHint = null;
      activationButtonView.setOnClickListener(null);
      constitutionSView.setOnClickListener(null);
      constitutionTwView.setOnClickListener(null);
      constitutionFView.setOnClickListener(null);

    }
  }
}
