/*
 * Generated ButterKnife binder for AboutLorrevoActivity that runs the base binder first and then
 * fills the activity's view fields from the layout. The unbinder it returns keeps the two
 * clickable views, because the back button has no field on the activity. Its resetFields can then
 * detach both listeners when the fields are cleared. bind must run before resetFields, since only
 * bind sets those stored views.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

/**
 * Binds the four views and routes clicks from the voice checkbox and the back button to
 * onClick.
 */
public class AboutLorrevoActivity$$ViewBinder<T extends AboutLorrevoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder below returns this class's InnerUnbinder, which
        // the base bind uses to build the unbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
        view = finder.findRequiredView(source, R.id.video_play_voice_cb, "field 'videoPlayVoiceCb' and method 'onClick'");
        target.videoPlayVoiceCb = finder.castView(view, R.id.video_play_voice_cb, "field 'videoPlayVoiceCb'");
        // Stored so resetFields can still reach this view to clear its listener after the activity
        // field is nulled.
        unbinder.voiceView = view;
        // Debouncing drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.video_view_group, "field 'videoViewGroup'");
        target.videoViewGroup = finder.castView(view, R.id.video_view_group, "field 'videoViewGroup'");
        view = finder.findRequiredView(source, R.id.video_play_view_pager, "field 'videoPlayViewPager'");
        target.videoPlayViewPager = finder.castView(view, R.id.video_play_view_pager, "field 'videoPlayViewPager'");

        // The back button is looked up only for its click listener, so the unbinder is the only
        // holder of the view.
        view = finder.findRequiredView(source, R.id.about_lorrevo_back, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Overridden so the base bind builds the subclass unbinder that has voiceView and backView
        // slots.
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AboutLorrevoActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View voiceView;
        View backView;

        protected InnerUnbinder(final T target) {
            super(target);
        }

        @Override
        protected void resetFields(final T target) {
            // Base fields are reset first, then this class's fields. Listeners are cleared through
            // the stored views, because the activity fields no longer reference them once nulled.
            super.resetFields(target);
            target.videoView = null;
            voiceView.setOnClickListener(null);
            target.videoPlayVoiceCb = null;
            target.videoViewGroup = null;
            target.videoPlayViewPager = null;
            backView.setOnClickListener(null);
        }
    }
}
