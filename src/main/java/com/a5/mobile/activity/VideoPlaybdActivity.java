/*
 * Plays a bundled looping video on a surface, with a rotating strip of text pages below it.
 * initData registers for surface callbacks and builds the text pager with one indicator per
 * string. surfaceCreated creates and starts the player, sized to the parent's height, and
 * surfaceDestroyed releases it. While the activity is resumed, a Timer posts a page-switch message
 * every three seconds to a handler that advances the pager and wraps around. onPause cancels the
 * timer and stores the is_play_video preference as true. The checkbox toggles mute, and the other
 * button opens the main activity and closes this one.
 */
package com.a5.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.VideoTextPagerAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页视频播放类
 *
 */
public class VideoPlaybdActivity extends BaseActivity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, ViewPager.OnPageChangeListener, SurfaceHolder.Callback {
    private static final String TAG = "VideoPlaybdActivity";
    @BindView(R.id.video_view)
    public SurfaceView videoView;
    @BindView(R.id.video_play_voice_cb)
    public CheckBox videoPlayVoiceCb;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.video_view_group)
    public LinearLayout videoViewGroup;
    private ImageView imageViews[];
    @BindView(R.id.video_play_view_pager)
    public ViewPager videoPlayViewPager;
    private VideoTextPagerAdapter pagerAdapter = null;
    private static final int MSG_SWITCH_PAGE = 1;
    private String texts[] = null;
    /**
     * Starts at -1 so the first switch message moves to page 0. onPageSelected keeps it in step
     * with manual swipes.
     */
    int currentPage = -1;
    private TaskViderPlayMonitor monitorTask = null;
    /**
     * Replaced by startTimers on every resume, because a cancelled Timer cannot schedule again. It
     * is null between onPause and onResume.
     */
    Timer timer = new Timer();
    /**
     * Bound to the thread that builds the activity, so the pager is changed there rather than on
     * the Timer thread. Each message advances currentPage and wraps: with 3 texts the pages run 0,
     * 1, 2, 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SWITCH_PAGE) {
                currentPage++;
                if (currentPage >= texts.length) {
                    currentPage = 0;
                }
                videoPlayViewPager.setCurrentItem(currentPage);
            }
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VideoPlaybdActivity.class));
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.video_play_s_activity;
    }

    @Override
    protected String getPageId() {
        return "StartPage";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle bundle) {
        videoView.getHolder().setKeepScreenOn(true);
        videoView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this activity as the callback defers player creation to surfaceCreated.
        videoView.getHolder().addCallback(this);

        initTextPager();
    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    private void initTextPager() {
        texts = getResources().getStringArray(R.array.video_play_text_list);

        // One indicator per text, with the first drawn as current to match the pager's initial
        // page. The margins of 8 are in pixels.
        imageViews = new ImageView[texts.length];
        for (int i = 0; i < texts.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.page_indicator_current);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.page_indicator);
            }
            videoViewGroup.addView(imageViews[i]);
        }

        pagerAdapter = new VideoTextPagerAdapter(this, texts);
        videoPlayViewPager.setAdapter(pagerAdapter);
        videoPlayViewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.video_play_voice_cb, R.id.video_play_get_into_start})
    public void onClick(View view) {
        // The checkbox state after the click decides: checked mutes, unchecked restores full
        // volume.
        if (view.getId() == R.id.video_play_voice_cb) {
            MobclickAgent.onEvent(this, "10080");
            if (((CheckBox) view).isChecked()) {
                mute();
            } else {
                unmute();
            }
        } else if (view.getId() == R.id.video_play_get_into_start) {
            MainActivity.startMainActivity(this);
            MobclickAgent.onEvent(this, "10082");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        stopTimers();

        PreferencesUtils.putObject("is_play_video", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts a player paused in onPause. Before the surface exists mediaPlayer is null, so
        // only the timer starts.
        if (null != mediaPlayer && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        startTimers();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) throws IllegalStateException {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // MediaPlayer.create returns an already prepared player, or null on failure; in that case
        // nothing plays.
        mediaPlayer = MediaPlayer.create(this, R.raw.movie);
        if (mediaPlayer != null) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            adjustVideoWidth();
            mediaPlayer.start();
            mediaPlayer.setDisplay(videoView.getHolder());
            // Playback follows the voice checkbox, which starts checked (muted).
            if (videoPlayVoiceCb.isChecked()) {
                mute();
            } else {
                unmute();
            }
        }
    }

    private void adjustVideoWidth() {
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        View vp = (View) videoView.getParent();

        if (Utils.isNotNull(mediaPlayer)) {
            int videoh = mediaPlayer.getVideoHeight();
            if (videoh > 0) {
                int w = mediaPlayer.getVideoWidth();
                // Width scales with the parent's measured height to keep the video's aspect ratio.
                // For example, a 1280x720 video in a 1080-pixel-high parent gets width 1280 * 1080
                // / 720 = 1920. Multiplying before dividing keeps integer precision, and a zero
                // video height skips the change.
                params.width = w * vp.getMeasuredHeight() / videoh;
                videoView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (null != mediaPlayer) {
            // Setting the field to null makes onResume and onDestroy skip a player whose surface
            // is gone.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        MobclickAgent.onEvent(this, "10081");
        // Marks the selected indicator as current and resets every other one. For example,
        // position 2 of 4 leaves only indicator 2 current.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[position].setBackgroundResource(R.drawable.page_indicator_current);
            if (position != i) {
                imageViews[i].setBackgroundResource(R.drawable.page_indicator);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // 视图切换的时候
        LogUtils.debug(TAG, "onPageScrollStateChanged");
    }

    /**
     * 静音
     */
    public void mute() {
        mediaPlayer.setVolume(0f, 0f);
    }

    /**
     * 取消静音
     */
    public void unmute() {
        mediaPlayer.setVolume(1f, 1f);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and drops pending switch messages before releasing the player, so no
        // late message moves the pager. Any exception is printed, so super.onDestroy still runs.
        try {
            stopTimers();
            if (handler != null) {
                handler.removeMessages(MSG_SWITCH_PAGE);
            }
            if (null != mediaPlayer) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * The null checks let this run again after onPause, for example from onDestroy.
     */
    private void stopTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (monitorTask != null) {
            monitorTask.cancel();
            monitorTask = null;
        }
    }

    private void startTimers() {
        timer = new Timer();
        monitorTask = new TaskViderPlayMonitor();
        // The first switch comes after 3000 ms, then one follows every 3000 ms.
        timer.schedule(monitorTask, 3000, 3000);
    }

    private class TaskViderPlayMonitor extends TimerTask {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = MSG_SWITCH_PAGE;
            // Sending through the handler moves the page change off the Timer's background thread.
            handler.sendMessage(msg);
        }
    }
}
