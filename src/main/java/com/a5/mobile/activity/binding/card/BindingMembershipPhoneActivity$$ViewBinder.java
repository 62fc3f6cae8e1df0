/*
 * Binds the activity's views and click handling. bind first runs the parent binder. It then looks
 * up each required view by id, casts it into the target's field, and sends clicks on both buttons
 * to onViewClicked through debouncing listeners. InnerUnbinder keeps the two button views so that
 * resetFields can clear their listeners and null the fields after the parent reset.
 */
package com.a5.mobile.activity.binding.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class BindingMembershipPhoneActivity$$ViewBinder<T extends BindingMembershipPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast gives access to the two view fields below; createUnbinder is overridden to return
    // this subclass.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etSmsCode = finder.castView(finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    // The view is stored separately so resetFields can still reach it to clear its listener while
    // the target field is being nulled.
    unbinder.btnCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both buttons share onViewClicked, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    unbinder.btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BindingMembershipPhoneActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View btnCodeView;

    View btnBindView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      target.etPhone = null;
      target.etSmsCode = null;
      // Listeners are detached through the stored views, because target.btnCode and target.btnBind
      // are themselves being reset here.
      btnCodeView.setOnClickListener(null);
      target.btnCode = null;
      btnBindView.setOnClickListener(null);
      target.btnBind = null;
    }
  }
}
