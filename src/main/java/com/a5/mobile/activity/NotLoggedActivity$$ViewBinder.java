/*
 * Binds NotLoggedActivity's video surface and voice checkbox into its fields and sets debounced
 * click listeners on the checkbox and on the login, register and back views. The InnerUnbinder
 * keeps each clicked view. After the base reset, resetFields uses those views to detach the
 * listeners and nulls the two fields.
 */
package com.a5.mobile.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

/**
 * Binds the video view and four click targets. All of them call onClick, which branches on the
 * view id.
 */
public class NotLoggedActivity$$ViewBinder<T extends NotLoggedActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        Unbinder unbinder = super.bind(finder, target, source);
        // The cast expects super.bind to return the InnerUnbinder made by createUnbinder below.
        NotLoggedActivity$$ViewBinder.InnerUnbinder unbinders = (NotLoggedActivity$$ViewBinder.InnerUnbinder) unbinder;

        View view;
        // findRequiredView fails with the quoted description if an id is missing, so every bound
        // id must stay in the activity's layout.
        target.videoView = finder.castView(finder.findRequiredView(source, R.id.not_logged_video_view, "field 'videoView'"), R.id.not_logged_video_view, "field 'videoView'");
        // The checkbox is both a field and a click target; its click listener runs after the
        // toggle, so onClick reads the new checked state to mute or unmute.
        view = finder.findRequiredView(source, R.id.video_play_voice_cb, "field 'videoPlayVoiceCb' and method 'onClick'");
        target.videoPlayVoiceCb = finder.castView(view, R.id.video_play_voice_cb, "field 'videoPlayVoiceCb'");
        unbinders.videoPlayVoiceCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Login, register and back are click-only and have no field, so the unbinder's stored view
        // is the only handle left to remove their listeners.
        view = finder.findRequiredView(source, R.id.not_logged_login, "method 'onClick'");
        unbinders.loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.not_logged_register, "method 'onClick'");
        unbinders.registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.not_logged_back, "method 'onClick'");
        unbinders.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    @Override
    protected NotLoggedActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new NotLoggedActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NotLoggedActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        View videoPlayVoiceCbView;
        View loginView;
        View registerView;
        View backView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Runs after the base reset. Listeners are removed through the stored views, since only
         * the checkbox also has a field, and that field is cleared here too.
         */
        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            target.videoView = null;
            videoPlayVoiceCbView.setOnClickListener(null);
            target.videoPlayVoiceCb = null;
            loginView.setOnClickListener(null);
            registerView.setOnClickListener(null);
            backView.setOnClickListener(null);
        }
    }
}
