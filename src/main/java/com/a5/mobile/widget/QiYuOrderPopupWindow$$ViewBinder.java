/*
 * Wires a QiYuOrderPopupWindow to its inflated layout. bind looks up each required view by id,
 * casts it to the field's type and stores it on the target. It then gives the close view a
 * debounced click listener that forwards to the target's onClick. The returned InnerUnbinder keeps
 * the target and the close view, so unbind can null every bound field and detach that listener.
 * Unbinding works once; a second call throws.
 */
package com.a5.mobile.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

/**
 * ButterKnife binder for QiYuOrderPopupWindow. It fills the annotated view fields and routes the
 * close button to onClick.
 */
public class QiYuOrderPopupWindow$$ViewBinder<T extends QiYuOrderPopupWindow> implements ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that the close view found below can be stored on it for
        // later detaching.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if source has no view with this id, and the quoted description
        // names the field in that error. castView then checks that the view has the field's type.
        target.qiyuRefreshRl = finder.castView(finder.findRequiredView(source, R.id.qiyu_refresh_rl, "field 'qiyuRefreshRl'"), R.id.qiyu_refresh_rl, "field 'qiyuRefreshRl'");
        target.qiyuRv = finder.castView(finder.findRequiredView(source, R.id.qiyu_rv, "field 'qiyuRv'"), R.id.qiyu_rv, "field 'qiyuRv'");
        target.qiyuProgressbarRl = finder.castView(finder.findRequiredView(source, R.id.qiyu_progressbar_rl, "field 'qiyuProgressbarRl'"), R.id.qiyu_progressbar_rl, "field 'qiyuProgressbarRl'");
        target.qiyuProgressbar = finder.castView(finder.findRequiredView(source, R.id.qiyu_progressbar, "field 'qiyuProgressbar'"), R.id.qiyu_progressbar, "field 'qiyuProgressbar'");
        target.loaingEmptydataLl = finder.castView(finder.findRequiredView(source, R.id.loaing_emptydata_ll, "field 'loaingEmptydataLl'"), R.id.loaing_emptydata_ll, "field 'loaingEmptydataLl'");
        target.loaingEmptyTv = finder.castView(finder.findRequiredView(source, R.id.loaing_empty_tv, "field 'loaingEmptyTv'"), R.id.loaing_empty_tv, "field 'loaingEmptyTv'");
        target.emptyIv = finder.castView(finder.findRequiredView(source, R.id.empty_iv, "field 'emptyIv'"), R.id.empty_iv, "field 'emptyIv'");
        // windowBg is declared as a plain View, so it is stored without a cast.
        target.windowBg = finder.findRequiredView(source, R.id.window_bg, "field 'windowBg'");

        // The description names a method rather than a field because this view is looked up only
        // to attach the click handler.
        unbinder.closeView = finder.findRequiredView(source, R.id.qiyu_close, "method 'onClick'");
        unbinder.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;


    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds what unbind needs after bind returns: the target, which is set to null once unbound,
     * and the close view whose listener must be removed.
     */
    protected static class InnerUnbinder<T extends QiYuOrderPopupWindow> implements Unbinder {

        private T target;
        View closeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails instead of clearing
            // the fields again.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            clearBindings(target);
            this.target = null;
        }

        protected void clearBindings(T target) {


            target.qiyuRefreshRl = null;
            target.qiyuRv = null;
            target.qiyuProgressbarRl = null;
            target.qiyuProgressbar = null;
            target.loaingEmptydataLl = null;
            target.loaingEmptyTv = null;
            target.emptyIv = null;
            target.windowBg = null;


            // Removing the listener drops the anonymous listener's reference to the target.
            closeView.setOnClickListener(null);
        }
    }
}
