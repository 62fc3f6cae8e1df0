/*
 * Binds CaptureActivity's views and click handlers on top of the base binder, so the parent's
 * bindings run first. bind looks up each required view and stores it in the activity field. The
 * four clickable views each get a debouncing listener that forwards to CaptureActivity.onClick.
 * The returned InnerUnbinder keeps those clickable views, so resetFields can later detach their
 * listeners and null the fields.
 */
package com.a5.mobile.activity.qrcode;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class CaptureActivity$$ViewBinder<T extends CaptureActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // super.bind creates the unbinder through createUnbinder, which this class overrides, so the
    // cast to InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so a renamed id shows up at bind time rather than as a later null field.
    target.mQrLineView = finder.castView((View) finder.findRequiredView(source, R.id.capture_scan_line, "field 'mQrLineView'"), R.id.capture_scan_line, "field 'mQrLineView'");
    target.mCropLayout = finder.castView((View) finder.findRequiredView(source, R.id.capture_crop_view, "field 'mCropLayout'"), R.id.capture_crop_view, "field 'mCropLayout'");
    target.captureContainer = finder.castView((View) finder.findRequiredView(source, R.id.capture_container, "field 'captureContainer'"), R.id.capture_container, "field 'captureContainer'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // Every clickable view routes to the same target.onClick, which tells the sources apart by
    // view id; the debouncing wrapper filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mContainer = finder.castView((View) finder.findRequiredView(source, R.id.capture_containter, "field 'mContainer'"), R.id.capture_containter, "field 'mContainer'");
    view = (View) finder.findRequiredView(source, R.id.scan_flashlight, "field 'scanFlashlight' and method 'onClick'");
    target.scanFlashlight = finder.castView(view, R.id.scan_flashlight, "field 'scanFlashlight'");
    unbinder.flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This view and the input button are bound only for their click handler, so no activity field
    // receives them; the unbinder keeps them so their listeners can be removed.
    view = (View) finder.findRequiredView(source, R.id.scan_image_select, "method 'onClick'");
    unbinder.imageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.capture_input_btn, "method 'onClick'");
    unbinder.inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CaptureActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;

    View flashlightView;

    View imageSelectView;

    View inputView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Listeners are cleared through the views stored during bind, so resetFields relies on bind
     * having run for this unbinder.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);
      target.mQrLineView = null;
      target.mCropLayout = null;
      target.captureContainer = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.mContainer = null;
      flashlightView.setOnClickListener(null);
      target.scanFlashlight = null;
      imageSelectView.setOnClickListener(null);
      inputView.setOnClickListener(null);
    }
  }
}
