/*
 * Wires the scan fragment's views and clicks from a layout. bind looks up six required views by
 * resource id and casts them into the fragment's fields. It also attaches debounced click
 * listeners to four views, and each listener calls the fragment's single onClick. The views that
 * carry listeners are also stored on an InnerUnbinder, which bind returns. A later unbind on that
 * object nulls the fragment's view fields and detaches those listeners, and it may be called only
 * once per bind.
 */
package com.a5.mobile.activity.scanar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CaptureFrament$$ViewBinder<T extends CaptureFrament> implements ViewBinder<T> {
    /**
     * findRequiredView throws when the id is absent from source, and the quoted description names
     * the field or method in that error; castView likewise reports a view of the wrong type. A
     * view bound to both a field and a click method is looked up once and the same reference is
     * reused for the cast and the listener.
     */
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.mQrLineView = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.capture_scan_line, "field 'mQrLineView'"), R.id.capture_scan_line, "field 'mQrLineView'");
        target.mCropLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.capture_crop_view, "field 'mCropLayout'"), R.id.capture_crop_view, "field 'mCropLayout'");
        target.captureContainer = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.capture_container, "field 'captureContainer'"), R.id.capture_container, "field 'captureContainer'");
        View view = (View)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView)finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Kept on the unbinder because the listener below captures target, and unbindViews must
        // reach this view to detach it.
        unbinder.ivBack = view;
        // DebouncingOnClickListener drops further clicks that arrive before the first has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mContainer = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.capture_containter, "field 'mContainer'"), R.id.capture_containter, "field 'mContainer'");
        view = (View)finder.findRequiredView(source, R.id.scan_flashlight, "field \'scanFlashlight\' and method \'onClick\'");
        target.scanFlashlight = (CheckBox)finder.castView(view, R.id.scan_flashlight, "field \'scanFlashlight\'");
        unbinder.flashlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views have no field on the fragment, so the unbinder holds the only reference
        // needed later to clear their listeners.
        unbinder.selectImageView = (View)finder.findRequiredView(source, R.id.scan_image_select, "method 'onClick'");
        unbinder.selectImageView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.inputButtonView = (View)finder.findRequiredView(source, R.id.capture_input_btn, "method 'onClick'");
        unbinder.inputButtonView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CaptureFrament> implements Unbinder {
        private T target;
        View ivBack;

        protected InnerUnbinder(T target) {
            super();
            this.target = target;
        }

        /**
         * A second call throws IllegalStateException, because target is nulled after the first
         * call.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls the fragment's view fields and detaches the four listeners, so the views no longer
         * reach target through the anonymous listener classes.
         */
        protected void unbindViews(T target) {
            target.mQrLineView = null;
            target.mCropLayout = null;
            target.captureContainer = null;
            this.ivBack.setOnClickListener(null);
            target.ivBack = null;
            target.mContainer = null;
            this.flashlightView.setOnClickListener(null);
            target.scanFlashlight = null;
            this.selectImageView.setOnClickListener(null);
            this.inputButtonView.setOnClickListener(null);
        }

        View selectImageView;
        View flashlightView;
        View inputButtonView;
    }
}
