/*
 * Binds the two text inputs of the consignee information screen to the activity's fields after the
 * base binder has bound its own views, and clears them again on unbind. bind delegates to the base
 * first and returns the unbinder it gets back, and createUnbinder supplies the subclass unbinder
 * whose resetFields nulls these fields after the base fields.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class ConsigneeInformationActivity$$ViewBinder<T extends ConsigneeInformationActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the base bind to return the unbinder built by createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.consignee_infor_name, "field 'consigneeInforName'");
    target.consigneeInforName =
        finder.castView(view, R.id.consignee_infor_name, "field 'consigneeInforName'");
    view = finder.findRequiredView(source, R.id.consignee_infor_phone, "field 'consigneeInforPhone'");
    target.consigneeInforPhone =
        finder.castView(view, R.id.consignee_infor_phone, "field 'consigneeInforPhone'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ConsigneeInformationActivity>
      extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);

      // Nulling the references means the activity no longer holds these views after unbinding.
      target.consigneeInforName = null;
      target.consigneeInforPhone = null;
    }
  }
}
