/*
 * Binds the comment row holder's seven views (avatar, name, reply hint, time, content, reply and
 * delete labels) from a row by id and hands back an unbinder that clears them. bind assigns each
 * field from a required lookup cast to the field's type. createUnbinder is the hook that builds
 * the unbinder, and InnerUnbinder holds the holder until unbind nulls all seven fields and forgets
 * it, so unbind can run once per bind.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class CommdityCommentListAdapter$ViewHolderList$$ViewBinder<T extends CommdityCommentListAdapter.ViewHolderList> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before any lookup but is only returned once all seven lookups have
        // succeeded.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.headerImg = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.header_img, "field 'headerImg'"), R.id.header_img, "field 'headerImg'");
        target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.replyTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reply_tips_tv, "field 'replyTipsTv'"), R.id.reply_tips_tv, "field 'replyTipsTv'");
        target.timeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
        target.contentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
        target.replyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reply_tv, "field 'replyTv'"), R.id.reply_tv, "field 'replyTv'");
        // A missing or mistyped view for any of these ids makes bind fail and name the field, so
        // the row layout must contain all seven.
        target.deleteTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'"), R.id.delete_tv, "field 'deleteTv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CommdityCommentListAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                // Calling unbind a second time throws, since the first call already cleared the
                // target.
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.headerImg = null;
            target.nameTv = null;
            target.replyTipsTv = null;
            target.timeTv = null;
            target.contentTv = null;
            target.replyTv = null;
            target.deleteTv = null;
        }
    }
}
