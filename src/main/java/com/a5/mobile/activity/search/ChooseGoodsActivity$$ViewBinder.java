/*
 * Binds the views of ChooseGoodsActivity after the base binder has run. It looks up the root
 * layout and the search input by id and stores them in the activity's fields. It also gives the
 * cancel view a debounced click listener that forwards to the activity's onClick. The returned
 * unbinder keeps the cancel view, so resetFields can clear the fields and detach that listener
 * after the base reset.
 */
package com.a5.mobile.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class ChooseGoodsActivity$$ViewBinder<T extends ChooseGoodsActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast expects the base bind to return an InnerUnbinder of this class, which is what
        // createUnbinder below builds.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.search_root_ll, "field 'mRootLl'");
        target.mRootLl = finder.castView(view, R.id.search_root_ll, "field 'mRootLl'");
        view = finder.findRequiredView(source, R.id.search_ev, "field 'mInputEt'");
        target.mInputEt = finder.castView(view, R.id.search_ev, "field 'mInputEt'");
        // The description string only names the bound method in the error raised when the view is
        // missing.
        view = finder.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.a5.mobile.activity.search.ChooseGoodsActivity> extends
            BaseActivity$$ViewBinder.InnerUnbinder<T> {

        /**
         * The cancel view is kept here because the activity has no field for it, and resetFields
         * needs it to remove the listener.
         */
        View cancelView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            // Reset fields to null.
            target.mRootLl = null;
            target.mInputEt = null;
            cancelView.setOnClickListener(null);
        }
    }
}
