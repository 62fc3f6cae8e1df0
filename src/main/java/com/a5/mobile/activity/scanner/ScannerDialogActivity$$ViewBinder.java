/*
 * Wires both method views of the scanner dialog to the activity's onClick through debouncing
 * listeners. It returns an unbinder that removes those listeners again. The unbinder keeps the two
 * views itself, because the activity has no fields for them.
 */
package com.a5.mobile.activity.scanner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ScannerDialogActivity$$ViewBinder<T extends ScannerDialogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both ids are required, and a layout lacking either one makes bind throw.
    view = finder.findRequiredView(source, R.id.method_one, "method 'onClick'");
    unbinder.methodOneView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.method_two, "method 'onClick'");
    unbinder.methodTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScannerDialogActivity> implements Unbinder {
    View methodOneView;

    View methodTwoView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      methodOneView.setOnClickListener(null);

      methodTwoView.setOnClickListener(null);
    }
  }
}
