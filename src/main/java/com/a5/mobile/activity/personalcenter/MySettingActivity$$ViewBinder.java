/*
 * Wires MySettingActivity's views and click handling, and later undoes that wiring. bind lets the
 * BaseActivity binder run first, then looks up five views by id. It stores three of them in the
 * activity's public fields and gives all five a DebouncingOnClickListener that forwards to
 * target.onClick. The returned InnerUnbinder keeps the five clickable views, so resetFields can
 * clear their listeners and null the activity fields after the superclass reset.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects super.bind to hand back this class's InnerUnbinder. createUnbinder below is
    // overridden to build exactly that type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null when the id is absent from source. The
    // quoted description names the field or method in that error.
    view = finder.findRequiredView(source, R.id.sett_memory_size, "field 'settMemorySize'");
    target.settMemorySize = finder.castView(view, R.id.sett_memory_size, "field 'settMemorySize'");
    view = finder.findRequiredView(source, R.id.sett_immediately_clean_up, "field 'settImmediatelyCleanUp' and method 'onClick'");
    target.settImmediatelyCleanUp = finder.castView(view, R.id.sett_immediately_clean_up, "field 'settImmediatelyCleanUp'");
    // The view is kept on the unbinder, so its listener can still be removed in resetFields after
    // the activity field has been nulled.
    unbinder.immediateCleanUpView = view;
    // Every listener forwards to the same target.onClick, which tells the rows apart by view id.
    // The debouncing base drops further clicks that arrive before the pending one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_update_password_rl, "field 'settingUpdatePasswordRl' and method 'onClick'");
    target.settingUpdatePasswordRl = finder.castView(view, R.id.setting_update_password_rl, "field 'settingUpdatePasswordRl'");
    unbinder.updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Sign-out and the next two rows have no activity field. The unbinder reference is therefore
    // the only handle used to detach their listeners.
    view = finder.findRequiredView(source, R.id.sett_sign_out_login, "method 'onClick'");
    unbinder.signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_edition_update_rl, "method 'onClick'");
    unbinder.editionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_channel_rl, "method 'onClick'");
    unbinder.newsChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MySettingActivity>
          extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View immediateCleanUpView;

    View updatePasswordView;

    View signOutView;

    View editionUpdateView;

    View newsChannelView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The superclass reset runs before this class clears its own fields and listeners. Each stored
     * view must be non-null here, which holds once bind has completed.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.settMemorySize = null;
      immediateCleanUpView.setOnClickListener(null);
      target.settImmediatelyCleanUp = null;
      updatePasswordView.setOnClickListener(null);
      target.settingUpdatePasswordRl = null;
      signOutView.setOnClickListener(null);
      editionUpdateView.setOnClickListener(null);
      newsChannelView.setOnClickListener(null);
    }
  }
}
