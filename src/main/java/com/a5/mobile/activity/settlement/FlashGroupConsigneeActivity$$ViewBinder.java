/*
 * Binds the consignee screen's store name and address labels, its save button and its name and
 * phone inputs to the activity's fields, after the base binder has bound its own views. On unbind,
 * resetFields nulls them after the base fields. The unbinder returned is the one from the base
 * bind, which is expected to be the one built by createUnbinder below.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class FlashGroupConsigneeActivity$$ViewBinder<T extends FlashGroupConsigneeActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each findRequiredView throws when the layout lacks the id, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
    target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
    view = finder.findRequiredView(source, R.id.consignee_address, "field 'consigneeAddress'");
    target.consigneeAddress = finder.castView(view, R.id.consignee_address, "field 'consigneeAddress'");
    // The save button is assigned without castView because its field is a plain View.
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = view;
    view = finder.findRequiredView(source, R.id.consignee_name, "field 'consigneeName'");
    target.consigneeName =
        finder.castView(view, R.id.consignee_name, "field 'consigneeName'");
    view = finder.findRequiredView(source, R.id.consignee_phone, "field 'consigneePhone'");
    target.consigneePhone =
        finder.castView(view, R.id.consignee_phone, "field 'consigneePhone'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FlashGroupConsigneeActivity>
      extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);

      // Clearing the fields means the activity no longer holds these views after unbinding.
      target.storeNameTv = null;
      target.consigneeAddress = null;
      target.saveBtn = null;
      target.consigneeName = null;
      target.consigneePhone = null;
    }
  }
}
