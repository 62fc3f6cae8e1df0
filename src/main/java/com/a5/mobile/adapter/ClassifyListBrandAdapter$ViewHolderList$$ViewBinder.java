/*
 * Wires the list row holder's three view fields to the views found in a row by id, and returns an
 * unbinder that later clears them. bind looks each view up as required, casts it to the field's
 * type and assigns it. The returned InnerUnbinder keeps the holder until unbind, which nulls the
 * same three fields and then drops the holder, so unbind works once per bind.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class ClassifyListBrandAdapter$ViewHolderList$$ViewBinder<T extends ClassifyListBrandAdapter.ViewHolderList> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup is required: if the row has no view with this id, or the view has another
        // type, the finder fails and names the field given in the description string, rather than
        // leaving the field null.
        target.itemBusinessIv = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_business_iv, "field 'itemBusinessIv'"), R.id.item_business_iv, "field 'itemBusinessIv'");
        target.itemBusinessName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_business_name, "field 'itemBusinessName'"), R.id.item_business_name, "field 'itemBusinessName'");
        target.itemBusinessRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_business_rl, "field 'itemBusinessRl'"), R.id.item_business_rl, "field 'itemBusinessRl'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ClassifyListBrandAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of quietly
            // doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.itemBusinessIv = null;
            target.itemBusinessName = null;
            target.itemBusinessRl = null;
        }
    }
}
