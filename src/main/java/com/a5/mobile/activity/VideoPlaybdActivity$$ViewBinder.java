/*
 * Butter Knife binder for VideoPlaybdActivity, layered on the base activity binder. bind fills the
 * surface view, voice checkbox, indicator row and text pager fields by id. It keeps both clickable
 * views in the unbinder so their listeners can be removed later. On unbind, resetFields clears the
 * base fields first, then nulls the four fields and detaches both click listeners.
 */
package com.a5.mobile.activity;

import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

/**
 * Butter Knife binder: four view fields, and both clickable views routed to onClick, which
 * tells them apart by id.
 */
public class VideoPlaybdActivity$$ViewBinder<T extends VideoPlaybdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    VideoPlaybdActivity$$ViewBinder.InnerUnbinder unbinder = (VideoPlaybdActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    target.videoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
    View voiceView;
    // The assignment inside the call keeps the raw view for the listener and the unbinder, while
    // the field receives the CheckBox cast. The description names both the field and the method,
    // so a missing id reports both uses.
    target.videoPlayVoiceCb = finder.castView(voiceView = finder.findRequiredView(source, R.id.video_play_voice_cb, "field 'videoPlayVoiceCb' and method 'onClick'"), R.id.video_play_voice_cb, "field 'videoPlayVoiceCb'");
    unbinder.voiceCbView = voiceView;
    // DebouncingOnClickListener drops rapid repeated clicks before passing the click to
    // onClick.
    voiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.videoViewGroup = finder.castView(finder.findRequiredView(source, R.id.video_view_group, "field 'videoViewGroup'"), R.id.video_view_group, "field 'videoViewGroup'");
    target.videoPlayViewPager = finder.castView(finder.findRequiredView(source, R.id.video_play_view_pager, "field 'videoPlayViewPager'"), R.id.video_play_view_pager, "field 'videoPlayViewPager'");
    View view;
    // The get-into-start view has no field on the activity. It is looked up only to attach the
    // click listener and is kept in the unbinder for removal.
    view = finder.findRequiredView(source, R.id.video_play_get_into_start, "method 'onClick'");
    unbinder.getIntoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    return unbinder;
  }

  @Override
  protected VideoPlaybdActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new VideoPlaybdActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VideoPlaybdActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View voiceCbView;
    View getIntoStartView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      target.videoView = null;
      // Listeners are detached through the views held by the unbinder, since one of the two has no
      // activity field to reach it through.
      voiceCbView.setOnClickListener(null);
      target.videoPlayVoiceCb = null;
      target.videoViewGroup = null;
      target.videoPlayViewPager = null;
      getIntoStartView.setOnClickListener(null);
    }
  }
}
