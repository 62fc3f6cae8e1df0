/*
 * Butter Knife binder for WebViewActionMenuView. bind finds the back and close image views by id,
 * stores them in the target's fields and gives each one a click listener that calls target.onClick
 * with the tapped view. The unbinder keeps both views so that unbind can remove those listeners
 * and then null the fields; a second unbind throws.
 */
package com.a5.mobile.widget.menu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class WebViewActionMenuView$$ViewBinder<T extends WebViewActionMenuView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view = (View) finder.findRequiredView(source, R.id.menu_webview_back, "field 'menuWebviewBack' and method 'onClick'");
        target.menuWebviewBack = (ImageView) finder.castView(view, R.id.menu_webview_back, "field 'menuWebviewBack'");
        // Kept on the unbinder because the target's field is nulled on unbind, yet the listener
        // still has to be removed from this view.
        unbinder.backView = view;
        // The debouncing listener collapses rapid repeat clicks into one call to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.menu_webview_close, "field 'menuWebviewClose' and method 'onClick'");
        target.menuWebviewClose = (ImageView) finder.castView(view, R.id.menu_webview_close, "field 'menuWebviewClose'");
        unbinder.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Simple unbinder.
     */
    protected static class InnerUnbinder<T extends WebViewActionMenuView> implements Unbinder {
        private T target;
        /**
         * Set only in bind; clearViews dereferences them, so unbind must follow a bind.
         */
        View backView;
        View closeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            // Listeners are cleared before the fields, so the views stop calling into the target
            // once it is released.
            backView.setOnClickListener(null);
            target.menuWebviewBack = null;
            closeView.setOnClickListener(null);
            target.menuWebviewClose = null;
        }
    }

}
