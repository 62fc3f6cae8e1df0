/*
 * Wires a VersionUpdateDialog to its inflated layout: bind looks up two text views and two buttons
 * by id, stores them in the dialog's fields and gives each button a click listener that forwards
 * to the dialog's onClick. It returns an InnerUnbinder that keeps both button views, so a later
 * unbind can detach those listeners and null every bound field; unbind works once and throws on a
 * second call.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

/**
 * Binds the four annotated fields and routes both buttons to onClick, which tells them apart
 * by id.
 */
public class VersionUpdateDialog$$ViewBinder<T extends VersionUpdateDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made first so each button view can be recorded on it as soon as it is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an exception naming this field when the layout lacks the id,
        // so a missing view shows up at bind time rather than as a later null.
        target.verUpdateName = (TextView) finder.castView(finder.findRequiredView(source, R.id.ver_update_name, "field 'verUpdateName'"), R.id.ver_update_name, "field 'verUpdateName'");
        target.verUpdateDesc = (TextView) finder.castView(finder.findRequiredView(source, R.id.ver_update_desc, "field 'verUpdateDesc'"), R.id.ver_update_desc, "field 'verUpdateDesc'");
        View view;
        view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = (Button) finder.castView(view, R.id.left_btn, "field 'leftBtn'");
        unbinder.leftView = view;
        // The debouncing listener drops repeated taps in quick succession, so a fast double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = (Button) finder.castView(view, R.id.right_btn, "field 'rightBtn'");
        unbinder.rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends VersionUpdateDialog> implements Unbinder {
        private T target;

        View leftView;
        View rightView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared; nulling it after clearViews makes a
            // second unbind throw instead of touching stale views.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.verUpdateName = null;
            target.verUpdateDesc = null;

            // Removing the listeners lets go of the anonymous classes that capture the dialog, so
            // the button views no longer reference it.
            leftView.setOnClickListener(null);
            target.leftBtn = null;
            rightView.setOnClickListener(null);
            target.rightBtn = null;
        }
    }
}
