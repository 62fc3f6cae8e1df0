/*
 * Looks up the three views of a news channel row by resource id, casts each one and stores it on
 * the holder, then returns an unbinder that nulls those fields. bind must run before unbind, and
 * unbind may run only once. A missing id or a view of the wrong class makes bind throw, and the
 * quoted field name appears in that error.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class NewsChannelAdapter$ViewHolderList$$ViewBinder<T extends com.a5.mobile.adapter.NewsChannelAdapter.ViewHolderList>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.item_news_channel_rl, "field 'itemNewsChannelRl'");
        target.itemNewsChannelRl = (RelativeLayout) finder.castView(view, R.id.item_news_channel_rl, "field 'itemNewsChannelRl'");
        view = finder.findRequiredView(source, R.id.item_channel_tv, "field 'itemChannelTv'");
        target.itemChannelTv = (TextView) finder.castView(view, R.id.item_channel_tv, "field 'itemChannelTv'");
        view = finder.findRequiredView(source, R.id.item_channel_cb, "field 'itemChannelCb'");
        target.itemChannelCb = (CheckBox) finder.castView(view, R.id.item_channel_cb, "field 'itemChannelCb'");
        return unbinder;
    }

    /**
     * bind always calls this method, so a subclass can return an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NewsChannelAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a repeated call throws here.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            this.target = null;
        }

        protected void clearViews(T target) {
            target.itemNewsChannelRl = null;
            target.itemChannelTv = null;
            target.itemChannelCb = null;
        }
    }
}
