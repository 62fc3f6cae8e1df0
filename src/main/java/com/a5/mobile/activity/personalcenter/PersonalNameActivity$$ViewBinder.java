/*
 * Binds PersonalNameActivity's name input and its character-count label after the base binder has
 * bound the inherited views, and returns an unbinder that clears both fields. bind must call
 * super.bind first, because it reuses the InnerUnbinder that the base class builds through
 * createUnbinder. resetFields likewise clears the base fields before these two.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class PersonalNameActivity$$ViewBinder<T extends PersonalNameActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // view id shows up here rather than as a null field later.
    view = finder.findRequiredView(source, R.id.edt_persional_name, "field 'edtPersionalName'");
    target.edtPersionalName = (EditText) finder.castView(view, R.id.edt_persional_name, "field 'edtPersionalName'");
    view = finder.findRequiredView(source, R.id.edt_persional_name_ex_number, "field 'edtPersionalNameExNumber'");
    target.edtPersionalNameExNumber = (TextView) finder.castView(view, R.id.edt_persional_name_ex_number, "field 'edtPersionalNameExNumber'");
    return viewBinding;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalNameActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      super.resetFields(target);
      target.edtPersionalName = null;
      target.edtPersionalNameExNumber = null;
    }
  }
}
