/*
 * Binds a QuetionSelectPopupWindow to its layout. The WheelView with id list is stored on the
 * target's list field. The close and complete buttons get debounced listeners that call
 * onClickClose and onClickComplete. The returned InnerUnbinder keeps both button views so that
 * unbind can null the field and detach both listeners, once only.
 */
package com.a5.mobile.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.common.wheel.widget.WheelView;

public class QuetionSelectPopupWindow$$ViewBinder<T extends QuetionSelectPopupWindow> implements ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Throws if the layout has no view with this id or if that view is not a WheelView.
        target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"),R.id.list, "field 'list'");

        unbinder.closeView = finder.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
        unbinder.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        unbinder.completeView = finder.findRequiredView(source, R.id.btn_complete, "method 'onClickComplete'");
        unbinder.completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClickComplete takes no argument, so the clicked view p0 is not passed on.
                target.onClickComplete();
            }
        });
        return unbinder;


    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps both listener-bearing views, because clearBindings must reach them after bind has
     * returned.
     */
    protected static class InnerUnbinder<T extends QuetionSelectPopupWindow> implements Unbinder {

        private T target;
        View closeView;
        View completeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means the bindings were already cleared, so a second unbind throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            clearBindings(target);
            this.target = null;
        }

        protected void clearBindings(T target) {
            target.list = null;


            closeView.setOnClickListener(null);
            completeView.setOnClickListener(null);
        }
    }
}
