/*
 * Binds the six view fields of a FlashStoreListAdapter.ViewHolderList to views found by id in a
 * source, and returns an unbinder that later nulls the same fields. findRequiredView fails when an
 * id is missing, and the quoted field name appears in its message. castView converts a view to the
 * field's declared type, such as TextView or ImageView.
 */
package com.a5.mobile.flash.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class FlashStoreListAdapter$ViewHolderList$$ViewBinder<T extends FlashStoreListAdapter.ViewHolderList> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that it holds the same target whose fields are filled
        // below.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rootView'");
        // rootView and recommend are declared as plain View, so they are assigned without a cast.
        target.rootView = view;
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'storeName'");
        target.storeName = finder.castView(view, R.id.tv_store_name, "field 'storeName'");
        view = finder.findRequiredView(source, R.id.tv_recommend, "field 'recommend'");
        target.recommend = view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'storeAddress'");
        target.storeAddress = finder.castView(view, R.id.tv_address, "field 'storeAddress'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'storeDistance'");
        target.storeDistance = finder.castView(view, R.id.tv_distance, "field 'storeDistance'");
        view = finder.findRequiredView(source, R.id.iv_store_status, "field 'storeStatus'");
        target.storeStatus = finder.castView(view, R.id.iv_store_status, "field 'storeStatus'");

        return unbinder;
    }
    /**
     * Protected so that a subclass binder can return its own unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }
    protected static class InnerUnbinder<T extends FlashStoreListAdapter.ViewHolderList> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        @Override
        public final void unbind() {
            // An unbinder works only once: the first call nulls target, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }
        /**
         * Must null every field that bind assigned, so that the holder keeps no references to the
         * views.
         */
        protected void clearViews(T target) {
            target.rootView = null;
            target.storeName = null;
            target.recommend = null;
            target.storeAddress = null;
            target.storeDistance = null;
            target.storeStatus = null;
        }
    }
}
