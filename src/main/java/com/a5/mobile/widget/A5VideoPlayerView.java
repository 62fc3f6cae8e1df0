/*
 * Wraps a Tencent TXVodPlayer in a FrameLayout that inflates its own layout, renders into a
 * TXCloudVideoView and loops playback. The constructor builds and configures the player and looks
 * up the overlay views. play starts a URL, and pause, resume, stop and togglePlay drive the player
 * while hiding the play switch, loading indicator or cover. The player listener restarts the video
 * after event 2006 and hides the cover after event 2004. release stops the player and destroys the
 * render view once the view is no longer needed.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class A5VideoPlayerView extends FrameLayout implements OnClickListener {

    private static final String TAG = "WSVideoPlayerView";

    private TXVodPlayer player;

    private TXCloudVideoView videoView;

    private WSImageView coverImage;

    private ImageView playSwitch;

    private ImageView muteSwitch;

    private SeekBar seekProgress;

    private ProgressBar loadingProgress;

    private ProgressBar bottomProgress;

    private LinearLayout seekProgressContainer;

    private String videoUrl;

    private String coverUrl;

    /**
     * Acts on the outer player field rather than on the player passed to the callback.
     */
    private ITXVodPlayListener playListener = new ITXVodPlayListener() {

        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            if (event == 2006) {
                // 播放结束事件，从头循环播放
                A5VideoPlayerView.this.player.seek(0);
                A5VideoPlayerView.this.player.resume();
            }
            if (event == 2004) {
                coverImage.setVisibility(GONE);
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
        }
    };

    /**
     * Both shorter constructors funnel into the three-argument one, so every instance inflates the
     * layout and creates its own player.
     */
    public A5VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public A5VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public A5VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.a5_video_player, this);
        videoView = ButterKnife.findById(this, R.id.article_video_screen);
        videoView.setRenderMode(1);
        videoView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        player = new TXVodPlayer(getContext());
        player.setPlayerView(videoView);
        player.setRenderMode(1);
        player.setVodListener(playListener);
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        // Cached video files go under launch/video on external storage, and the next setting caps
        // the cache at 50 items.
        mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/launch/video");
        mPlayConfig.setMaxCacheItems(50);
        player.setConfig(mPlayConfig);
        coverImage = ButterKnife.findById(this, R.id.article_video_cover);
        // The cover starts hidden; the listener and the control methods also hide it, and nothing
        // here makes it visible.
        coverImage.setVisibility(GONE);
        muteSwitch = ButterKnife.findById(this, R.id.article_video_mute_switch);
        muteSwitch.setOnClickListener(this);
        playSwitch = ButterKnife.findById(this, R.id.article_video_play_switch);
        playSwitch.setOnClickListener(this);
        seekProgressContainer = ButterKnife.findById(this, R.id.article_video_seek_progress_container);
        seekProgress = ButterKnife.findById(this, R.id.article_video_seek_progress);
        loadingProgress = ButterKnife.findById(this, R.id.article_video_loading);
        bottomProgress = ButterKnife.findById(this, R.id.article_video_bottom_progress);
        loadingProgress.setVisibility(GONE);
    }

    /**
     * Tears down the player and its view, whether it is playing, paused or stopped.
     */
    public void release() {
        player.stopPlay(true);
        videoView.onDestroy();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the URLs and starts loading at once; with autoPlay false, playback begins only after
     * resume or togglePlay.
     */
    public void play(String videoUrl, String categoryId, String coverUrl, boolean autoPlay) {
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        player.setAutoPlay(autoPlay);
        player.startPlay(videoUrl);
    }

    public void stop() {
        playSwitch.setVisibility(GONE);
        player.stopPlay(true);
        loadingProgress.setVisibility(GONE);
    }

    public void pause() {
        playSwitch.setVisibility(GONE);
        loadingProgress.setVisibility(GONE);
        coverImage.setVisibility(GONE);
        player.pause();
    }

    public void resume() {
        playSwitch.setVisibility(GONE);
        loadingProgress.setVisibility(GONE);
        player.resume();
        coverImage.setVisibility(GONE);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Chooses pause or resume from the player's current state; both branches hide the same three
     * overlays.
     */
    public void togglePlay() {
        if (player.isPlaying()) {
            playSwitch.setVisibility(GONE);
            loadingProgress.setVisibility(GONE);
            coverImage.setVisibility(GONE);
            player.pause();
        } else {
            playSwitch.setVisibility(GONE);
            coverImage.setVisibility(GONE);
            loadingProgress.setVisibility(GONE);
            player.resume();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the video surface and play switch ids toggle playback; clicks from any other view
        // match no case.
        switch (view.getId()) {
            case R.id.article_video_screen:
            case R.id.article_video_play_switch:
                togglePlay();
                break;
        }
    }

}
