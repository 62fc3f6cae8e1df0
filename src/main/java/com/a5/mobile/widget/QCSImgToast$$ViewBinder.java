/*
 * Binds QCSImgToast's two public view fields for ButterKnife. bind looks up toast_img and
 * toast_text in the given source through the finder and casts them into the target's fields. It
 * returns an unbinder that later sets those fields back to null.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class QCSImgToast$$ViewBinder<T extends QCSImgToast> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup; if a required view is missing,
        // findRequiredView throws and any field already assigned keeps its value.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.toast_img, "field 'toastImg'");
        target.toastImg = finder.castView(view, R.id.toast_img, "field 'toastImg'");
        view = finder.findRequiredView(source, R.id.toast_text, "field 'toastText'");
        target.toastText = finder.castView(view, R.id.toast_text, "field 'toastText'");
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QCSImgToast> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind sets target to null, so a second call throws; each unbinder clears
            // its fields once.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Clears only the two bound fields; the target's toast is left as it is.
         */
        protected void unbindViews(T target) {
            target.toastImg = null;
            target.toastText = null;
        }
    }
}
