/*
 * Binds a sign holder's three fields (the brand background image, the content text and the nested
 * RecyclerView) to views by id. It returns an unbinder that can set those same three fields back
 * to null exactly once.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class EndorsementAdapter$SignHolder$$ViewBinder<T extends EndorsementAdapter.SignHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup throws with the quoted field name if the id is missing from the source view;
        // the cast then narrows the found View to the field's type, such as RecyclerView.
        view = finder.findRequiredView(source, R.id.brand_bg_frame, "field 'brand_bg_frame'");
        target.brand_bg_frame = finder.castView(view, R.id.brand_bg_frame, "field 'brand_bg_frame'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
        target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        return unbinder;
    }

    /**
     * Overridable factory for the unbinder that bind returns.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends EndorsementAdapter.SignHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind: after the first call target is null, and any later
            // call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.brand_bg_frame = null;
            target.content_tv = null;
            target.recyclerview = null;
        }
    }
}
