/*
 * Connects the share result dialog to its layout: bind casts three required text views into the
 * dialog's fields and hooks the exchange and go-on buttons to the dialog's onClick through
 * debounced listeners. The returned unbinder keeps those two buttons so that unbind can clear the
 * fields and detach their listeners, and it throws when called twice.
 */
package com.a5.mobile.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class TaskShareResultDialog$$ViewBinder<T extends TaskShareResultDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so the two button views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.grantBeanTv = finder.castView(finder.findRequiredView(source, R.id.grant_bean_tv, "field 'grantBeanTv'"), R.id.grant_bean_tv, "field 'grantBeanTv'");
    target.oldTotalBeanTv = finder.castView(finder.findRequiredView(source, R.id.old_total_bean_tv, "field 'oldTotalBeanTv'"), R.id.old_total_bean_tv, "field 'oldTotalBeanTv'");
    target.addBeanTv = finder.castView(finder.findRequiredView(source, R.id.add_bean_tv, "field 'addBeanTv'"), R.id.add_bean_tv, "field 'addBeanTv'");
    // The buttons go on the unbinder, since the dialog has no fields for them and unbindFields
    // needs them.
    unbinder.exchangeView = finder.findRequiredView(source, R.id.exchange_btn, "method 'onClick'");
    // Debouncing drops rapid repeat taps, so one burst of clicks reaches onClick only once.
    unbinder.exchangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.goOnView = finder.findRequiredView(source, R.id.go_on_btn, "method 'onClick'");
    unbinder.goOnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaskShareResultDialog> implements Unbinder {
    private T target;

    View exchangeView;

    View goOnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Depends on bind having filled exchangeView and goOnView; otherwise this throws a
     * NullPointerException.
     */
    protected void unbindFields(T target) {
      target.grantBeanTv = null;
      target.oldTotalBeanTv = null;
      target.addBeanTv = null;

      exchangeView.setOnClickListener(null);
      goOnView.setOnClickListener(null);
    }
  }
}
