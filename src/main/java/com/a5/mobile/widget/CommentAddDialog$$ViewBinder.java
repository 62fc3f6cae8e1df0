/*
 * Butter Knife binder for CommentAddDialog: bind looks up search_edit and add_btn in the source,
 * casts the first to EditText, stores both in the target's fields, and returns an unbinder that
 * later sets those fields back to null.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CommentAddDialog$$ViewBinder<T extends CommentAddDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the ID is absent, and the description string names the field
        // in that error.
        target.editText = finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'editText'"), R.id.search_edit, "field 'editText'");
        target.addBtn = (View) finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CommentAddDialog> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws, because the first call already cleared target.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.editText = null;
            target.addBtn = null;
        }
    }
}
