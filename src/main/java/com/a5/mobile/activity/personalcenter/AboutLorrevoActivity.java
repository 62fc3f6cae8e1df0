/*
 * Shows a full-screen about page that loops a bundled video, muted, on a SurfaceView under a
 * ViewPager of text captions with a row of dot indicators. initData calls initVideoSurface, which
 * registers this activity as the surface callback, builds the pager and starts a Timer. The player
 * lives only between surfaceCreated and surfaceDestroyed, and onPause, onResume and onDestroy act
 * on it only while it is non-null. Every three seconds the Timer thread posts a message to the
 * handler, which advances currentPage on the main thread and wraps at the end. Page selections,
 * whether automatic or swiped, repaint the indicators and update currentPage.
 */
package com.a5.mobile.activity.personalcenter;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.VideoTextPagerAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity acts as its own surface, page-change and media error listener.
 */
public class AboutLorrevoActivity extends BaseActivity implements MediaPlayer.OnErrorListener, ViewPager.OnPageChangeListener, SurfaceHolder.Callback {
    private static final String TAG = "AboutLorrevoActivity";
    private static final int MSG_SWITCH_PAGE = 1;
    private ImageView[] indicators;
    private VideoTextPagerAdapter pagerAdapter = null;
    private String[] texts = null;
    /**
     * Starts at -1, so the first timer tick moves it to 0 and leaves the pager where it is. The
     * first visible auto-advance therefore comes on the second tick, after about six seconds.
     */
    int currentPage = -1;
    private TaskViderPlayMonitor playMonitorTask = null;
    /**
     * Created with the activity. stopPlayMonitor nulls it so that startPlayMonitor can build a
     * fresh one, because a cancelled Timer cannot schedule again.
     */
    Timer timer = new Timer();
    private MediaPlayer mediaPlayer;
    @BindView(R.id.video_view)
    public SurfaceView videoView;
    @BindView(R.id.video_play_voice_cb)
    public CheckBox videoPlayVoiceCb;
    @BindView(R.id.video_view_group)
    public LinearLayout videoViewGroup;
    @BindView(R.id.video_play_view_pager)
    public ViewPager videoPlayViewPager;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AboutLorrevoActivity.class));
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_lorrevo;
    }

    @Override
    protected String getPageId() {
        return "AboutWosun";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initVideoSurface();
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    public void initVideoSurface() {
        videoView.getHolder().setKeepScreenOn(true);
        videoView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Surface callbacks drive the player's life: the player is created when the surface
        // appears and released when it goes away.
        videoView.getHolder().addCallback(this);
        initTextPager();
    }

    private void initTextPager() {
        // One caption page and one indicator dot are built for each entry, so the indicators array
        // and the pager have the same length.
        texts = getResources().getStringArray(R.array.video_play_text_list);
        indicators = new ImageView[texts.length];
        for (int i = 0; i < texts.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, not dp.
            margin.setMargins(8, 0, 8, 0);
            imageView.setLayoutParams(margin);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            indicators[i] = imageView;
            // Only the first dot starts as current, matching the pager's initial page 0.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.page_indicator_current);
            } else {
                indicators[i].setBackgroundResource(R.drawable.page_indicator);
            }
            videoViewGroup.addView(indicators[i]);
        }
        pagerAdapter = new VideoTextPagerAdapter(this, texts);
        videoPlayViewPager.setAdapter(pagerAdapter);
        videoPlayViewPager.addOnPageChangeListener(this);
        // Started only after texts and the adapter exist, because the handler reads texts.length
        // on every tick.
        startPlayMonitor();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer = MediaPlayer.create(this, R.raw.movie);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then no
        // playback is set up.
        if (null != mediaPlayer) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            mediaPlayer.setDisplay(videoView.getHolder());
            // Playback always starts muted, whatever state the voice checkbox shows.
            muteVoice();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A player is only present between surfaceCreated and surfaceDestroyed. After the surface
        // is destroyed this does nothing, and surfaceCreated builds a new player instead.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so the lifecycle methods and onDestroy skip the released player.
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @OnClick({R.id.video_play_voice_cb, R.id.about_lorrevo_back})
    public void onClick(View view) {
        if (view.getId() == R.id.video_play_voice_cb) {
            // A checked box means sound off.
            if (((CheckBox) view).isChecked()) {
                muteVoice();
            } else {
                unmuteVoice();
            }
        } else if (view.getId() == R.id.about_lorrevo_back) {
            finish();
        }
    }

    public void muteVoice() {
        // Requires a live player; it is only reached from surfaceCreated or a click on the
        // checkbox.
        mediaPlayer.setVolume(0, 0);
    }

    public void unmuteVoice() {
        // Both channels play at full volume.
        mediaPlayer.setVolume(1, 1);
    }


    private void stopPlayMonitor() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (playMonitorTask != null) {
            playMonitorTask.cancel();
            playMonitorTask = null;
        }
    }

    private void startPlayMonitor() {
        if (timer == null) {
            timer = new Timer();
        }
        playMonitorTask = new TaskViderPlayMonitor();
        // The first run comes after 3000 ms and then repeats every 3000 ms.
        timer.schedule(playMonitorTask, 3 * 1000, 3 * 1000);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtils.debug(TAG, "onPageScrolled");
    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.debug(TAG, "onPageSelected");
        // Keeps the auto-advance counter in step with user swipes, so the next tick continues from
        // the page that was swiped to.
        currentPage = position;
        MobclickAgent.onEvent(this, "10081");
        // After the loop, the selected dot has the current drawable and every other dot the plain
        // one. position must be below indicators.length.
        for (int i = 0; i < indicators.length; i++) {
            indicators[position].setBackgroundResource(R.drawable.page_indicator_current);
            if (position != i)
                indicators[i].setBackgroundResource(R.drawable.page_indicator);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtils.debug(TAG, "onPageScrollStateChanged");
    }


    // Posts a page-switch message to the UI thread on every timer tick.
    private class TaskViderPlayMonitor extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = MSG_SWITCH_PAGE;
            handler.sendMessage(message);

        }
    }

    /**
     * Created during activity construction on the main thread, so messages are handled on the main
     * looper, where views may be touched.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SWITCH_PAGE) {
                currentPage++;

                // Wraps around: with 3 captions, page 2 goes to 3 and is reset to 0.
                if (currentPage >= texts.length)
                    currentPage = 0;

                videoPlayViewPager.setCurrentItem(currentPage);
            }
        }

    };

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // stop is called only while playing; release always follows.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

        // The timer is cancelled before the queue is cleared so that ticks stop arriving before
        // pending switch messages are dropped.
        stopPlayMonitor();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
