/*
 * Shows a not-logged-in screen with a looping background video from a raw resource and buttons to
 * log in, register or go back. When no player exists, onResume registers the surface callback;
 * surfaceCreated builds the MediaPlayer, sizes the view to the container height and starts it.
 * onPause pauses it, and onStop releases it so the next onResume starts over. An optional
 * loginContext extra is passed on to login and register, and a FinishTagEventEvent on the bus
 * closes the screen.
 */
package com.a5.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.register.RegisterActivity;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.data.event.FinishTagEventEvent;
import com.a5.mobile.eggshell.EggShellClickListener;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotLoggedActivity extends BaseActivity implements MediaPlayer.OnErrorListener, SurfaceHolder.Callback {

    @BindView(R.id.not_logged_video_view)
    public SurfaceView videoView;

    @BindView(R.id.video_play_voice_cb)
    public CheckBox videoPlayVoiceCb;

    private MediaPlayer mediaPlayer;

    /**
     * Read from the loginContext extra; null when the screen was started by an overload that does
     * not put it.
     */
    private String loginContext;

    /**
     * 跳转到未登录页方法
     *
     * @param activity 必传
     */
    public static void startNotLoggedActivity(Activity activity) {
        Intent intent = new Intent(activity, NotLoggedActivity.class);
        activity.startActivity(intent);
    }

    public static void startNotLoggedActivity(Activity activity, String loginContext) {
        Intent intent = new Intent(activity, NotLoggedActivity.class);
        intent.putExtra("loginContext", loginContext);
        activity.startActivity(intent);
    }

    public static void startNotLoggedActivity(Context context) {
        Intent intent = new Intent(context, NotLoggedActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置是否使用toolbar使用toolbar仅有toolbar返回键和标题当前可以不传递
     */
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
        return R.layout.activity_not_logged;
    }

    /**
     * pageId日志加载当前界面
     */
    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        ButterKnife.findById(this, R.id.logo_img).setOnClickListener(new EggShellClickListener());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            // Needed for finshlCurrentActivity to receive FinishTagEventEvent; any exception from
            // registering is ignored.
            Bus.getEventBus().register(this);
        } catch (Exception e) {
        }
        if (getIntent() != null) {
            loginContext = getIntent().getStringExtra("loginContext");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finshlCurrentActivity(FinishTagEventEvent event) {
        finish();
    }

    /**
     * 原返回事件
     */
    @Override
    protected void onLeftAction() {
        finish();
    }

    /**
     * 右侧按钮事件
     */
    @Override
    protected void onRightAction() {

    }

    /**
     * 加载失败，重新加载
     */
    @Override
    protected void reloadData() {

    }

    public void setupVideoSurface() {
        // Registers this activity as the surface callback; playback starts only once
        // surfaceCreated runs.
        videoView.getHolder().setKeepScreenOn(true);
        videoView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        videoView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // MediaPlayer.create returns a prepared player, or null on failure, in which case the
        // screen stays without video.
        mediaPlayer = MediaPlayer.create(this, R.raw.movie);
        if (mediaPlayer != null) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            // resizeVideoView reads the video size, so it must follow create.
            resizeVideoView();
            mediaPlayer.start();
            mediaPlayer.setDisplay(videoView.getHolder());
            // Playback follows the voice checkbox. A checked voice checkbox means muted.
            if (videoPlayVoiceCb.isChecked()) {
                muteAudio();
            } else {
                unmuteAudio();
            }
        }
    }

    /**
     * 重新计算视频比例的做法
     */
    private void resizeVideoView() {
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        View containerView = (View) videoView.getParent();
        int videoWidth = mediaPlayer.getVideoWidth();
        // Keeps the video's aspect ratio at the container's full height. Example: a container 1920
        // px high and a 720x1280 video give 1920 * 720 / 1280 = 1080 px wide. The multiplication
        // comes first so integer division loses less. Before the container is measured its height
        // is 0, and so is the width.
        lp.width = containerView.getMeasuredHeight() * videoWidth / mediaPlayer.getVideoHeight();
        videoView.setLayoutParams(lp);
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
        // A player that exists but is not playing, as after onPause, is restarted. Otherwise,
        // which includes after onStop has released it, the surface callback is set up again so
        // surfaceCreated makes a new player.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else {
            setupVideoSurface();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * 当前界面多个控件操作的控制事件
     */
    @OnClick({R.id.not_logged_login, R.id.not_logged_register, R.id.not_logged_back, R.id.video_play_voice_cb})
    public void onClick(View view) {
        if (view.getId() == R.id.not_logged_login) {
            MobclickAgent.onEvent(this, "10061");
            LoginActivity.launch(this, loginContext);
        } else if (view.getId() == R.id.not_logged_register) {
            MobclickAgent.onEvent(this, "10060");
            RegisterActivity.launch(this, loginContext);
        } else if (view.getId() == R.id.video_play_voice_cb) {
            // Checked means muted.
            if (((CheckBox) view).isChecked()) {
                muteAudio();
            } else {
                unmuteAudio();
            }
        } else if (view.getId() == R.id.not_logged_back) {
            finish();
        }
    }

    /**
     * Both expect mediaPlayer to exist; it is null before surfaceCreated and after onStop.
     */
    public void muteAudio() {
        mediaPlayer.setVolume(0, 0);
    }

    public void unmuteAudio() {
        mediaPlayer.setVolume(1, 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released and nulled on every stop, so the next onResume builds a new one.
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException ise) {
            LogUtils.error(NotLoggedActivity.class.getSimpleName(), ise.toString());
        }
    }
}
