/*
 * Binds PersonalDataActivity's annotated views and click handlers. bind first lets the parent
 * binder do its part, then finds each view by id. It stores six views on the activity's public
 * fields and wires five clickable views to the activity's single onClick. The InnerUnbinder keeps
 * those clickable views so that resetFields can later null the same fields and detach the same
 * listeners that bind set.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the parent bind returning the object made by createUnbinder below, which
    // is why that method is overridden to build this subclass.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so every id
    // bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.personal_data_niename, "field 'personalDataNiename'");
    target.personalDataNiename = finder.castView(view, R.id.personal_data_niename, "field 'personalDataNiename'");
    view = finder.findRequiredView(source, R.id.personal_data_birthday, "field 'personalDataBirthday'");
    target.personalDataBirthday = finder.castView(view, R.id.personal_data_birthday, "field 'personalDataBirthday'");
    view = finder.findRequiredView(source, R.id.sex1, "field 'sex1'");
    target.sex1 = finder.castView(view, R.id.sex1, "field 'sex1'");
    view = finder.findRequiredView(source, R.id.sex2, "field 'sex2'");
    target.sex2 = finder.castView(view, R.id.sex2, "field 'sex2'");
    view = finder.findRequiredView(source, R.id.sex3, "field 'sex3'");
    target.sex3 = finder.castView(view, R.id.sex3, "field 'sex3'");
    // This view is both a bound field and a click target, so it is kept in the unbinder as well as
    // on the activity.
    view = finder.findRequiredView(source, R.id.personal_head_portrait_icon, "field 'personalHeadPortraitIcon' and method 'onClick'");
    target.personalHeadPortraitIcon = finder.castView(view, R.id.personal_head_portrait_icon, "field 'personalHeadPortraitIcon'");
    unbinder.headPortraitView = view;
    // The debouncing listener ignores a further click until the previous one has been dispatched,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row views have no activity field; they are held only so their listeners can be removed
    // on unbind.
    view = finder.findRequiredView(source, R.id.personal_data_head_portrait_rl, "method 'onClick'");
    unbinder.headPortraitRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_data_nickname_rl, "method 'onClick'");
    unbinder.nicknameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_data_birthday_rl, "method 'onClick'");
    unbinder.birthdayRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_data_sex_rl, "method 'onClick'");
    unbinder.sexRowView = view;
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

  protected static class InnerUnbinder<T extends PersonalDataActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View headPortraitView;
    View headPortraitRowView;
    View nicknameRowView;
    View birthdayRowView;
    View sexRowView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // The parent's fields are reset first. Then every field assigned in bind is nulled and every
      // listener set in bind is cleared, so the activity keeps no references to these views after
      // unbind.
      super.resetFields(target);

      target.personalDataNiename = null;
      target.personalDataBirthday = null;
      target.sex1 = null;
      target.sex2 = null;
      target.sex3 = null;
      headPortraitView.setOnClickListener(null);
      target.personalHeadPortraitIcon = null;
      headPortraitRowView.setOnClickListener(null);
      nicknameRowView.setOnClickListener(null);
      birthdayRowView.setOnClickListener(null);
      sexRowView.setOnClickListener(null);

    }
  }
}
