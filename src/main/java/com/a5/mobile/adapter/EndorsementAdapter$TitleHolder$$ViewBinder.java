/*
 * Binds a title holder's content text and history_title view by id, and returns an unbinder that
 * nulls both fields on its single allowed call.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class EndorsementAdapter$TitleHolder$$ViewBinder<T extends EndorsementAdapter.TitleHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // content_tv is cast to TextView, and findRequiredView throws, naming the field, if the id
        // is absent.
        view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
        target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
        // history_title is a plain View field, so the found view is assigned without a cast; a
        // missing id still throws here.
        view = finder.findRequiredView(source, R.id.history_title, "field 'history_title'");
        target.history_title = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends EndorsementAdapter.TitleHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before target is dropped, and a later unbind sees null and
            // throws.
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.content_tv = null;
            target.history_title = null;
        }
    }
}
