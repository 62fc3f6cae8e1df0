/*
 * Wires up SelectPhotosActivity's views after the parent binder has run. It finds the photo grid
 * and four clickable views, assigns the grid and the complete button to the activity's fields, and
 * sends every click to onModeClick. The clickable views are kept in the unbinder so that
 * resetFields can detach their listeners and null the fields when the binding is released.
 */
package com.a5.mobile.selectimg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class SelectPhotosActivity$$ViewBinder<T extends SelectPhotosActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the parent's bind to return the unbinder built by createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks the id; the quoted text names the binding in
    // that error.
    target.selectPhotosImageRV = finder.castView(finder.findRequiredView(source, R.id.select_photos_rv, "field 'selectPhotosImageRV'"), R.id.select_photos_rv, "field 'selectPhotosImageRV'");
    view = finder.findRequiredView(source, R.id.select_photos_complete_btn, "field 'selectPhotosCompleteBtn' and method 'onModeClick'");
    target.selectPhotosCompleteBtn = finder.castView(view, R.id.select_photos_complete_btn, "field 'selectPhotosCompleteBtn'");
    unbinder.completeButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onModeClick(v);
      }
    });
    // This view and the next two have no activity field; they are looked up only to attach the
    // click handler.
    view = finder.findRequiredView(source, R.id.title_bar_left_default, "method 'onModeClick'");
    unbinder.titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onModeClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.select_close, "method 'onModeClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onModeClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.select_preview_tv, "method 'onModeClick'");
    unbinder.previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onModeClick(v);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectPhotosActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View completeButtonView;
    View titleBarLeftView;
    View closeView;
    View previewView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.selectPhotosImageRV = null;
      // Removing the listeners drops the anonymous handlers' reference to the activity.
      completeButtonView.setOnClickListener(null);
      target.selectPhotosCompleteBtn = null;
      titleBarLeftView.setOnClickListener(null);
      closeView.setOnClickListener(null);
      previewView.setOnClickListener(null);
    }
  }
}
