/*
 * Wires ScreenShotActivity's views to its fields and its click handler, and later undoes that
 * wiring. bind looks up each required view in source by resource id and casts it into the matching
 * field on target. It stores the raw view on an InnerUnbinder and attaches a debouncing listener
 * that forwards the click to target.onClick, which then switches on the view id. The caller keeps
 * the returned unbinder, and calling unbind clears the listeners and fields, while a second call
 * throws.
 */
package com.a5.mobile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ScreenShotActivity$$ViewBinder<T extends ScreenShotActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so each view can be recorded on it as soon as its listener is
        // attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and method that needed it for that failure.
        view = finder.findRequiredView(source, R.id.view_display, "field 'viewDisplay' and method 'onClick'");
        target.viewDisplay = finder.castView(view, R.id.view_display, "field 'viewDisplay'");
        // Kept on the unbinder because clearing target.viewDisplay alone would leave this listener
        // attached to the view.
        unbinder.displayView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.share_wechat1, "field 'shareWechat1' and method 'onClick'");
        target.shareWechat1 = finder.castView(view, R.id.share_wechat1, "field 'shareWechat1'");
        unbinder.wechat1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.share_wechat_friend, "field 'shareWechatFriend' and method 'onClick'");
        target.shareWechatFriend = finder.castView(view, R.id.share_wechat_friend, "field 'shareWechatFriend'");
        unbinder.wechatFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onClick'");
        target.shareQq = finder.castView(view, R.id.share_qq, "field 'shareQq'");
        unbinder.qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.share_sina, "field 'shareSina' and method 'onClick'");
        target.shareSina = finder.castView(view, R.id.share_sina, "field 'shareSina'");
        unbinder.sinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.share_qzone, "field 'shareQzone' and method 'onClick'");
        target.shareQzone = finder.castView(view, R.id.share_qzone, "field 'shareQzone'");
        unbinder.qzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_share is bound as a field only, with no listener, so no view for it is stored on the
        // unbinder.
        target.llShare = finder.castView(finder.findRequiredView(source, R.id.ll_share, "field 'llShare'"), R.id.ll_share, "field 'llShare'");
        // iv_cancle has a click handler but no field on the activity, so only its view is kept,
        // for removing the listener later.
        view = finder.findRequiredView(source, R.id.iv_cancle, "method 'onClick'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target plus every view that received a listener in bind, and target becomes null
     * once unbind has run.
     */
    protected static class InnerUnbinder<T extends ScreenShotActivity> implements Unbinder {
        private T target;
        View displayView, wechat1View, wechatFriendView, qqView, sinaView, qzoneView, cancelView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so repeated calls fail instead of touching
            // cleared state.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Every stored view is dereferenced here, which relies on bind having completed, since
         * bind throws before returning if any required view is missing.
         */
        protected void unbindViews(T target) {
            displayView.setOnClickListener(null);
            target.viewDisplay = null;

            wechat1View.setOnClickListener(null);
            target.shareWechat1 = null;

            wechatFriendView.setOnClickListener(null);
            target.shareWechatFriend = null;

            qqView.setOnClickListener(null);
            target.shareQq = null;

            sinaView.setOnClickListener(null);
            target.shareSina = null;

            qzoneView.setOnClickListener(null);
            target.shareQzone = null;

            target.llShare = null;

            cancelView.setOnClickListener(null);
        }
    }
}
