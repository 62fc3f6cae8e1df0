/*
 * Wires MainHeaderHelper's annotated fields and click handler to views found under a source view,
 * following the ButterKnife ViewBinder pattern. bind looks up each required view and casts it into
 * the target's field. For the three clickable views it installs a debouncing listener that
 * forwards to target.onClick and keeps those views in the returned unbinder. unbind later clears
 * the listeners and nulls the fields, and may be called only once.
 */
package com.a5.mobile.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class MainHeaderHelper$$ViewBinder<T extends MainHeaderHelper> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.title_center_tips, "field 'mTitleCenterTips' and method 'onClick'");
    target.mTitleCenterTips = finder.castView(view, R.id.title_center_tips, "field 'mTitleCenterTips'");
    // Kept so clearFields can detach the listener; this one view is both the mTitleCenterTips
    // field and a click target.
    unbinder.tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderView = finder.castView(finder.findRequiredView(source, R.id.main_top_layout, "field 'mHeaderView'"), R.id.main_top_layout, "field 'mHeaderView'");
    target.title_center_layout = finder.castView(finder.findRequiredView(source, R.id.title_center_layout, "field 'title_center_layout'"), R.id.title_center_layout, "field 'title_center_layout'");
    target.mainHeaderShadow = finder.castView(finder.findRequiredView(source, R.id.main_header_shadow, "field 'mainHeaderShadow'"), R.id.main_header_shadow, "field 'mainHeaderShadow'");
    // The scan and classification views feed no field, only the click handler, so the unbinder is
    // the only place that holds them.
    view = finder.findRequiredView(source, R.id.header_scan_ll, "method 'onClick'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_classification_ll, "method 'onClick'");
    unbinder.classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends MainHeaderHelper> implements Unbinder {
    private T target;

    View tipsView;

    View scanView;

    View classificationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      tipsView.setOnClickListener(null);
      target.mTitleCenterTips = null;
      target.mHeaderView = null;
      target.title_center_layout = null;
      target.mainHeaderShadow = null;

      scanView.setOnClickListener(null);

      classificationView.setOnClickListener(null);

    }
  }
}
