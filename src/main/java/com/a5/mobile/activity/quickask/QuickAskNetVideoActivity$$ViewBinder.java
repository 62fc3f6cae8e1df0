/*
 * Binds seven views of the video screen to fields of the target activity and later clears them
 * again. bind looks each view up by its id in the source, casts it to the field's type, assigns it
 * to the target, and then returns an unbinder that holds the target. Calling unbind once sets the
 * same seven fields back to null and drops the target, so each bind pairs with a single unbind.
 */
package com.a5.mobile.activity.quickask;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.widget.WeightFrameLayout;
import com.a5.mobile.widget.TitleBar;

public class QuickAskNetVideoActivity$$ViewBinder<T extends QuickAskNetVideoActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws instead of returning null when the id is not in the layout, and
        // castView throws when the view has another type. In both cases the quoted field name is
        // the text used in the error.
        view = finder.findRequiredView(source, R.id.holder_frame, "field 'mHolderFrame'");
        target.mHolderFrame = (WeightFrameLayout) finder.castView(view, R.id.holder_frame, "field 'mHolderFrame'");
        view = finder.findRequiredView(source, R.id.net_video_v, "field 'mVideoV'");
        target.mVideoV = (VideoView) finder.castView(view, R.id.net_video_v, "field 'mVideoV'");
        view = finder.findRequiredView(source, R.id.title_tb, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_tb, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.duration_tv, "field 'mDurationTv'");
        target.mDurationTv = (TextView) finder.castView(view, R.id.duration_tv, "field 'mDurationTv'");
        view = finder.findRequiredView(source, R.id.buffer_pb, "field 'mBufferPb'");
        target.mBufferPb = (ProgressBar) finder.castView(view, R.id.buffer_pb, "field 'mBufferPb'");
        view = finder.findRequiredView(source, R.id.play_pb, "field 'mDurationPb'");
        target.mDurationPb = (ProgressBar) finder.castView(view, R.id.play_pb, "field 'mDurationPb'");
        view = finder.findRequiredView(source, R.id.loading_img, "field 'mLoadingImg'");
        target.mLoadingImg = (ImageView) finder.castView(view, R.id.loading_img, "field 'mLoadingImg'");
        return unbinder;
    }

    /**
     * This is a hook that a subclass can override to return its own unbinder, for example one
     * whose clearViews also nulls extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(final T target)
    {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends QuickAskNetVideoActivity> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // The target is nulled after the first unbind, so a second call fails here instead of
            // touching the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(final T target)
        {
            target.mHolderFrame = null;
            target.mVideoV = null;
            target.mTitleBar = null;
            target.mDurationTv = null;
            target.mBufferPb = null;
            target.mDurationPb = null;
            target.mLoadingImg = null;
        }
    }
}
