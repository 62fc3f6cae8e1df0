/*
 * Fills the three view fields of FiashDelPeripheryAddressAdapter.ViewHolderList from a row view
 * and returns an unbinder that nulls them again. A lookup fails with the named field in its
 * message when an id is missing. unbind may run only once, after which the unbinder drops its
 * holder.
 */
package com.a5.mobile.adapter.select.address;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class FiashDelPeripheryAddressAdapter$ViewHolderList$$ViewBinder<T extends FiashDelPeripheryAddressAdapter.ViewHolderList> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.fiashDelAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fiash_del_address_tv, "field 'fiashDelAddressTv'"), R.id.fiash_del_address_tv, "field 'fiashDelAddressTv'");
        target.contentLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'"), R.id.content_layout, "field 'contentLayout'");
        // The divider is kept as a plain View, so no cast step is needed.
        target.itemFiashDelLine = (View) finder.findRequiredView(source, R.id.item_fiash_del_line, "field 'itemFiashDelLine'");
        return unbinder;
    }

    /**
     * Protected, so a subclass can supply an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FiashDelPeripheryAddressAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind after the target was released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        /**
         * Clears exactly the fields that bind set.
         */
        protected void unbindViews(T target) {
            target.fiashDelAddressTv = null;
            target.contentLayout = null;
            target.itemFiashDelLine = null;
        }
    }
}
