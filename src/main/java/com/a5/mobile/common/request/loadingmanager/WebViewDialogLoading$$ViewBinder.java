/*
 * Binds a WebViewDialogLoading's five view fields to the views found in the given source by
 * resource id, and returns an unbinder that later clears those same fields. bind casts the two
 * frame views and the two image views to their field types, while the translucent background stays
 * a plain View. Calling unbind a second time fails, so each bind pairs with exactly one unbind.
 */
package com.a5.mobile.common.request.loadingmanager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class WebViewDialogLoading$$ViewBinder<T extends WebViewDialogLoading> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups but returned only after all five fields are set; if a
        // required view is missing, findRequiredView throws and nothing is returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.loadingDialogFlOne = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_dialog_fl_one, "field 'loadingDialogFlOne'"), R.id.loading_dialog_fl_one, "field 'loadingDialogFlOne'");
        target.loadingDialogFlTwo = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_dialog_fl_two, "field 'loadingDialogFlTwo'"), R.id.loading_dialog_fl_two, "field 'loadingDialogFlTwo'");
        target.imLoadingOne = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.im_loading_one, "field 'imLoadingOne'"), R.id.im_loading_one, "field 'imLoadingOne'");
        target.imLoadingTwo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.im_loading_two, "field 'imLoadingTwo'"), R.id.im_loading_two, "field 'imLoadingTwo'");
        target.dialogBgTranspar = (View) finder.findRequiredView(source, R.id.dialog_bg_transpar, "field 'dialogBgTranspar'");
        return unbinder;
    }

    /**
     * Protected so a binder for a subclass can return an unbinder that also clears that subclass's
     * own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WebViewDialogLoading> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target below marks the unbinder as spent, so a second call throws here
            // instead of silently repeating.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        /**
         * Must null the same five fields that bind assigns; a field added to one method and not
         * the other stays bound after unbind.
         */
        protected void clearViews(T target) {
            target.loadingDialogFlOne = null;
            target.loadingDialogFlTwo = null;
            target.imLoadingOne = null;
            target.imLoadingTwo = null;
            target.dialogBgTranspar = null;
        }
    }
}
