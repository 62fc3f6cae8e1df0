/*
 * Connects the picture holder's image and close-button fields to the views with matching ids,
 * casting each to its field's type. It returns an unbinder that clears both fields. A second
 * unbind throws, because the first one drops the target.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class ReturnGoodsDetailsPicAdapter$ViewHolderList$$ViewBinder<T extends ReturnGoodsDetailsPicAdapter.ViewHolderList>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is missing, and castView checks that the view fits
        // the field's type.
        target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'");
        target.ibClose = finder.castView((View) finder.findRequiredView(source, R.id.ib_close, "field 'ibClose'"), R.id.ib_close, "field 'ibClose'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ReturnGoodsDetailsPicAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.imageView = null;
            target.ibClose = null;
        }
    }
}
