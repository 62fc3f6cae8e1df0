/*
 * Butter Knife binder for CommentItemLayout: bind finds ten required views in the source by ID,
 * casts each one to its field's type, and assigns it. It then returns an unbinder that nulls the
 * same ten fields. A missing view makes bind fail with the field name taken from the description
 * string, and unbind may run only once.
 */
package com.a5.mobile.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CommentItemLayout$$ViewBinder<T extends CommentItemLayout> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // castView converts the found View to the declared field type, which is WSImageView for
        // ivHead.
        target.ivHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvReply = finder.castView((View) finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'"), R.id.tv_reply, "field 'tvReply'");
        target.llReply = finder.castView((View) finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'"), R.id.ll_reply, "field 'llReply'");
        // rvPicture must be bound here because CommentItemLayout sets its layout manager and
        // adapter right after binding.
        target.rvPicture = finder.castView((View) finder.findRequiredView(source, R.id.rv_picture, "field 'rvPicture'"), R.id.rv_picture, "field 'rvPicture'");
        target.ivSelectComments = finder.castView((View) finder.findRequiredView(source, R.id.iv_select_comments, "field 'ivSelectComments'"), R.id.iv_select_comments, "field 'ivSelectComments'");
        target.tvFrom = finder.castView((View) finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'"), R.id.tv_from, "field 'tvFrom'");
        // The field is named tvTrialUser while the ID is tv_trial; the description string uses the
        // field name.
        target.tvTrialUser = finder.castView((View) finder.findRequiredView(source, R.id.tv_trial, "field 'tvTrialUser'"), R.id.tv_trial, "field 'tvTrialUser'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CommentItemLayout> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A cleared target means unbind has already run, so a repeat call throws instead of
            // passing silently.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls the same fields that bind assigned, which releases the view references held by the
         * layout.
         */
        protected void unbindViews(T target) {
            target.ivHead = null;
            target.tvName = null;
            target.tvDate = null;
            target.tvContent = null;
            target.tvReply = null;
            target.llReply = null;
            target.rvPicture = null;
            target.ivSelectComments = null;
            target.tvFrom = null;
            target.tvTrialUser = null;
        }
    }
}
