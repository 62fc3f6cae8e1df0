/*
 * Connects a HomeMenuHeaderHelper to the views under a root view. bind looks up each view by id,
 * casts it to the field's type and stores it on the helper. It also attaches a click listener to
 * four views that forwards to the helper's onClick. The returned InnerUnbinder keeps those four
 * views so that unbind can later remove the listeners and null every field. It cannot be bound
 * twice through the same unbinder.
 */
package com.a5.mobile.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.SlidingTabLayout;

public class HomeMenuHeaderHelper$$ViewBinder<T extends HomeMenuHeaderHelper> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found. header_scan_ll and header_classification_ll have no field on the target, so the
    // unbinder holds the only references used to detach their listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent under source, and castView throws when the
    // view is not of the field's type, so the layout must contain every id bound here.
    target.mIndicator = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'mIndicator'"), R.id.tabs, "field 'mIndicator'");
    target.mainHeaderShadow = finder.castView(finder.findRequiredView(source, R.id.main_header_shadow, "field 'mainHeaderShadow'"), R.id.main_header_shadow, "field 'mainHeaderShadow'");
    // mHeaderBackground and main_header_bg are declared as plain View, so they are assigned
    // without a cast.
    target.mHeaderBackground = finder.findRequiredView(source, R.id.main_header_layout, "field 'mHeaderBackground'");
    target.scan_sacn_image = finder.castView(finder.findRequiredView(source, R.id.scan_sacn_image, "field 'scan_sacn_image'"), R.id.scan_sacn_image, "field 'scan_sacn_image'");
    target.scan_scan_text = finder.castView(finder.findRequiredView(source, R.id.scan_scan_text, "field 'scan_scan_text'"), R.id.scan_scan_text, "field 'scan_scan_text'");
    target.classify_image = finder.castView(finder.findRequiredView(source, R.id.classify_image, "field 'classify_image'"), R.id.classify_image, "field 'classify_image'");
    target.classif_text = finder.castView(finder.findRequiredView(source, R.id.classif_text, "field 'classif_text'"), R.id.classif_text, "field 'classif_text'");
    target.classify_image_black = finder.castView(finder.findRequiredView(source, R.id.classify_image_black, "field 'classify_image_black'"), R.id.classify_image_black, "field 'classify_image_black'");
    target.scan_sacn_image_black = finder.castView(finder.findRequiredView(source, R.id.scan_sacn_image_black, "field 'scan_sacn_image_black'"), R.id.scan_sacn_image_black, "field 'scan_sacn_image_black'");
    target.main_header_bg = finder.findRequiredView(source, R.id.main_header_bg, "field 'main_header_bg'");
    View view;
    view = finder.findRequiredView(source, R.id.title_center_tips, "field 'title_center_tips' and method 'onClick'");
    target.title_center_tips = view;
    unbinder.titleCenterTipsView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, then
    // calls target.onClick. The helper's init later replaces the listener set here on
    // middle_title.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.middle_title, "field 'middle_title' and method 'onClick'");
    target.middle_title = view;
    unbinder.middleTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.header_scan_ll, "method 'onClick'");
    unbinder.scanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.header_classification_ll, "method 'onClick'");
    unbinder.classificationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Kept overridable so a subclass binder can return an InnerUnbinder subclass that releases extra
   * views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeMenuHeaderHelper> implements Unbinder {
    private T helper;

    View titleCenterTipsView;
    View middleTitleView;
    View scanLayout;
    View classificationLayout;

    protected InnerUnbinder(T target) {
      helper = target;
    }

    @Override
    public final void unbind() {
      T target = helper;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      helper = null;
    }

    /**
     * Removing the listeners matters because each listener captures the target, so the views would
     * otherwise keep the helper reachable after the fields are nulled.
     */
    protected void releaseViews(T target) {
      target.mIndicator = null;
      target.mainHeaderShadow = null;
      target.mHeaderBackground = null;
      target.scan_sacn_image = null;
      target.scan_scan_text = null;
      target.classify_image = null;
      target.classif_text = null;
      target.classify_image_black = null;
      target.scan_sacn_image_black = null;
      target.main_header_bg = null;
      titleCenterTipsView.setOnClickListener(null);
      target.title_center_tips = null;
      middleTitleView.setOnClickListener(null);
      target.middle_title = null;
      scanLayout.setOnClickListener(null);
      classificationLayout.setOnClickListener(null);
    }
  }
}
