/*
 * Binds the version screen's number label and update button into the activity and routes button
 * taps to onUpdateClicked. The unbinder keeps the button view so its listener can be removed when
 * the fields are reset.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class VersionUpdateActivity$$ViewBinder<T extends VersionUpdateActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Relies on createUnbinder below, so the returned object can hold the button reference.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.version_update_number, "field 'versionUpdateNumber'");
    target.versionUpdateNumber = (TextView) finder.castView(view, R.id.version_update_number, "field 'versionUpdateNumber'");
    // One lookup serves both the field and the click binding, so the description names both uses.
    view = finder.findRequiredView(source, R.id.version_update_btn, "field 'versionUpdateBtn' and method 'onUpdateClicked'");
    target.versionUpdateBtn = (TextView) finder.castView(view, R.id.version_update_btn, "field 'versionUpdateBtn'");
    // The unbinder keeps the raw view because resetFields nulls the activity's field before it
    // clears the listener.
    unbinder.versionButton = view;
    // Repeat taps before the next frame collapse into one onUpdateClicked call, so one tap starts one
    // download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VersionUpdateActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View versionButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      target.versionUpdateNumber = null;
      // Nulling versionUpdateBtn is safe here because the listener is cleared through the
      // unbinder's own copy of the view.
      target.versionUpdateBtn = null;

      versionButton.setOnClickListener(null);
    }
  }
}
