/*
 * Wraps a TextureVideoView in a FrameLayout with a cover image, play and mute buttons, a seek row,
 * a thin bottom progress bar and a loading spinner, all sized at construction to a square of the
 * screen width. A caller sets the source and calls startPlayback. The player's onVideoPrepared
 * callback then hides the cover and spinner, optionally resizes the view to the video, starts a
 * 300 ms progress timer and a 3 s dismiss timer, and registers a connectivity receiver that warns
 * when playback moves to a mobile network. Taps on the video toggle pause and resume and notify
 * OnVideoPlayerListener. stopPlayback resets the UI, cancels both timers and unregisters the
 * receiver, and detaching from the window calls it while playing.
 */
package com.a5.mobile.widget.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.widget.WSImageView;
import com.lorrevo.log.Log;

import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Customized video player control use TextureView render.
 * <p>
 * The player and its cover start as a square of the screen width.
 */

public class WSVideoPlayerView extends FrameLayout implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener, TextureVideoView.MediaPlayerCallback {

    private static final String TAG = "WSVideoPlayerView";

    private TextureVideoView videoView;
    private WSImageView coverImage;
    private ImageView muteSwitch;
    private ImageView playSwitch;
    private LinearLayout seekProgressContainer;
    private SeekBar seekProgress;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private Handler handler;
    private ProgressBar loadingProgress;
    private Timer progressTimer;
    private ProgressTimerTask progressTimerTask;
    private Timer dismissTimer;
    private DismissTimerTask dismissTimerTask;
    private ProgressBar bottomProgress;

    /**
     * When true, the cover's aspect ratio and later the video's size set this view's height.
     * setVideoSourceWithCoverMode changes it before setVideoSource reads it.
     */
    private boolean coverAdjustsHeight = true;
    private OnVideoPlayerListener playerListener;
    private String videoUrl;

    /**
     * Connectivity broadcast filter used by registerNetworkReceiver. networkReceiver is non-null
     * only while it is registered.
     */
    IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    NetworkReceiver networkReceiver;

    /**
     * Notified when the video is resumed or paused by tapping the screen
     */
    public interface OnVideoPlayerListener {
        void onVideoPlay(View view, String videoUrl);

        void onVideoPause(View view, String videoUrl);
    }

    public WSVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public WSVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with this view as the root, so the findById calls below find the layout's
        // children.
        inflate(context, R.layout.global_buyer_personal_video_player, this);

        setBackgroundColor(Color.BLACK);

        videoView = ButterKnife.findById(this, R.id.article_video_screen);
        FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        // Chained assignment: width and height both become the screen width in pixels. For
        // example, a 1080 px screen gives a 1080 x 1080 video area, and the same height is reused
        // for the cover.
        int height = videoLayoutParams.height = videoLayoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        videoView.setLayoutParams(videoLayoutParams);
        videoView.setMediaPlayerCallback(this);
        videoView.setOnClickListener(this);

        coverImage = ButterKnife.findById(this, R.id.article_video_cover);
        FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        coverLayoutParams.height = height;
        coverLayoutParams.width = height;
        coverImage.setLayoutParams(coverLayoutParams);

        muteSwitch = ButterKnife.findById(this, R.id.article_video_mute_switch);
        muteSwitch.setOnClickListener(this);

        playSwitch = ButterKnife.findById(this, R.id.article_video_play_switch);
        playSwitch.setOnClickListener(this);

        seekProgressContainer = ButterKnife.findById(this, R.id.article_video_seek_progress_container);
        seekProgress = ButterKnife.findById(this, R.id.article_video_seek_progress);
        seekProgress.setOnSeekBarChangeListener(this);
        currentTimeText = ButterKnife.findById(this, R.id.article_video_seek_progress_current);
        totalTimeText = ButterKnife.findById(this, R.id.article_video_seek_progress_total);

        // Created on the constructing thread's looper. ProgressTimerTask posts progress updates to
        // it from the timer thread.
        handler = new Handler();

        loadingProgress = ButterKnife.findById(this, R.id.article_video_loading);

        bottomProgress = ButterKnife.findById(this, R.id.article_video_bottom_progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        // stop playback and the network receiver once the view leaves the window
        super.onDetachedFromWindow();

        // Stops only when playing. The receiver is unregistered either way; after stopPlayback
        // this second call does nothing, because the field is already null.
        if (isPlaying()) {
            stopPlayback();
        }
        unregisterNetworkReceiver();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set video source and use default display mode
     *
     * @param videoPath video url
     * @param coverPath video thumbnail url
     */
    public void setVideoSource(String videoPath, String coverPath) {
        videoView.setVideoPath(videoPath);
        // The cover stays visible unless the video is already playing.
        coverImage.setVisibility(videoView.isPlaying() ? View.GONE : View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        if (coverAdjustsHeight) {
            loadCoverAndAdjustHeight(coverPath);
        } else {
            QcsImageLoader.getInstance().displayImageWithSize(coverPath, coverImage,
                    ImageSize.MIDDLE, QcsImageLoaderOption.getDefaultCommodityOptions());
        }
        // Kept so the OnVideoPlayerListener callbacks in onClick can report which video was
        // tapped.
        this.videoUrl = videoPath;
    }

    public void setVideoSourceWithListener(String videoPath, String coverPath, OnVideoPlayerListener listener) {
        setVideoSource(videoPath, coverPath);
        this.playerListener = listener;
    }

    public void setVideoSourceWithCoverMode(String videoPath, String coverPath, boolean adjustsHeight) {
        // Set before setVideoSource, because that method decides how to load the cover from this
        // flag.
        coverAdjustsHeight = adjustsHeight;
        setVideoSource(videoPath, coverPath);
    }

    public void startPlayback() {
        playSwitch.setImageResource(R.drawable.ic_video_stop);
        videoView.start();
        // The spinner stays up until onVideoPrepared hides it.
        loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the player UI to its idle look: play icon, cover, zeroed and hidden progress bars, no
     * timers, and no network receiver.
     */
    public void stopPlayback() {
        playSwitch.setImageResource(R.drawable.ic_video_play);
        videoView.stop();
        coverImage.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        seekProgress.setProgress(0);
        seekProgressContainer.setVisibility(View.GONE);
        bottomProgress.setProgress(0);
        bottomProgress.setVisibility(View.GONE);
        cancelProgressTimer();
        cancelDismissTimer();
        unregisterNetworkReceiver();
    }

    /**
     * Does nothing if not playing. Timers are left running here; the screen tap in onClick cancels
     * them itself.
     */
    public void pausePlayback() {
        if (videoView.isPlaying()) {
            playSwitch.setImageResource(R.drawable.ic_video_play);
            videoView.pause();
        }
    }

    public void resumePlayback() {
        if (!videoView.isPlaying()) {
            playSwitch.setImageResource(R.drawable.ic_video_stop);
            coverImage.setVisibility(View.GONE);
            videoView.resume();
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * While the cover is shown, the frame comes from the cover's drawing cache, which is enabled
     * only around the read. Otherwise it comes from the texture view's current frame.
     */
    public Bitmap captureBitmap() {
        Bitmap bitmap;
        if (coverImage.isShown()) {
            coverImage.setDrawingCacheEnabled(true);
            Bitmap cache = coverImage.getDrawingCache();
            bitmap = Bitmap.createBitmap(cache);
            coverImage.setDrawingCacheEnabled(false);
        } else {
            bitmap = videoView.getBitmap();
        }

        return bitmap;
    }

    //callback
    @Override
    public void onVideoPrepared(MediaPlayer mp) {
        // The cover, spinner and resize work is posted to this view's message queue.
        // setControlsVisible and the timers below run at once in the calling thread.
        post(new Runnable() {
            @Override
            public void run() {
                coverImage.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                if (coverAdjustsHeight) {
                    adjustHeightToVideo();
                }
            }
        });
        // true hides the seek row and shows the thin bottom bar, so playback starts with only the
        // thin bar.
        setControlsVisible(true);
        startProgressTimer();
        startDismissTimer();
        registerNetworkReceiver();
    }

    @Override
    public void onVideoCompleted(MediaPlayer mp) {
        // Posted UI reset after playback ends. The network receiver stays registered until
        // stopPlayback or detach.
        post(new Runnable() {
            @Override
            public void run() {
                cancelDismissTimer();
                cancelProgressTimer();
                seekProgress.setProgress(0);
                bottomProgress.setProgress(0);
                coverImage.setVisibility(View.VISIBLE);
                playSwitch.setImageResource(R.drawable.ic_video_play);
            }
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public boolean onVideoError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onVideoInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    //ui action
    @Override
    public void onClick(View v) {
        // The video area toggles pause and resume with its timers and the listener, the play
        // switch cycles stop, resume and start, and the mute switch toggles sound and its icon.
        switch (v.getId()) {
            case R.id.article_video_screen:
                if (videoView.isPlaying()) {
                    pausePlayback();
                    cancelProgressTimer();
                    cancelDismissTimer();
                    // false shows the seek row and hides the thin bar, so the seek row stays up
                    // while paused.
                    setControlsVisible(false);
                    if (playerListener != null) {
                        playerListener.onVideoPause(v, videoUrl);
                    }
                } else {
                    resumePlayback();
                    startProgressTimer();
                    startDismissTimer();
                    if (playerListener != null) {
                        playerListener.onVideoPlay(v, videoUrl);
                    }
                }
                break;
            case R.id.article_video_play_switch:
                // Three states: a playing video is stopped, a prepared but idle one is resumed,
                // and an unprepared one is started.
                if (videoView.isPlaying()) {
                    stopPlayback();
                } else if (videoView.isPrepared()) {
                    // Paused or completed: no new prepare hides the spinner or starts the timers.
                    resumePlayback();
                    startProgressTimer();
                    startDismissTimer();
                } else {
                    startPlayback();
                }
                break;
            case R.id.article_video_mute_switch:
                if (videoView.isMute()) {
                    videoView.unmute();
                    muteSwitch.setImageResource(R.drawable.ic_unmute);
                } else {
                    videoView.mute();
                    muteSwitch.setImageResource(R.drawable.ic_mute);
                }
                break;
        }
    }

    /**
     * In this time, video player has calculated real video height
     *
     * If video height is less than original height, adjust all component height to new height
     */
    private void adjustHeightToVideo() {
        FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        // Video height scaled to this view's width, capped at this view's current height. A size
        // of 0 (not known yet) leaves the layout untouched.
        int newSize = videoView.getVideoHeight();
        int videoWidth = videoView.getVideoWidth();
        int originalHeight = getHeight();
        // Scales the video height to this view's width with integers. Example: 1280 x 720 video,
        // 1080 x 1080 view gives 720 * 1080 / 1280 = 607. A 720 x 1280 video gives 1920, which is
        // capped at 1080, leaving the size as it was.
        newSize = videoWidth > 0 ? newSize * getWidth() / videoWidth : 0;
        if (newSize >= originalHeight) {
            Log.e(TAG, "show video without any change");
            newSize = originalHeight;
        }
        if (newSize > 0) {
            videoLayoutParams.height = newSize;
            videoView.setLayoutParams(videoLayoutParams);
            // This view's own layout params are changed in place, and requestLayout applies both
            // heights.
            getLayoutParams().height = newSize;
            requestLayout();
        }
    }

    /**
     * Loads the cover before the video size is known and
     * scales the player height by the cover's aspect ratio.
     *
     * @param imageUri imagePath
     */
    private void loadCoverAndAdjustHeight(String imageUri) {
        // Example with a 1080 px wide view: an 800 x 600 image gives 1080 * 600 / 800 = 810. A
        // 1200 x 1800 image is wider than the view and gives 1620. A 600 x 900 or 500 x 500 image
        // keeps 1080.
        QcsImageLoader.getInstance().loadImageWithListener(imageUri, coverImage,
                ImageSize.MIDDLE, QcsImageLoaderOption.getDefaultCommodityOptions(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                        // Before layout the width is 0, which makes newSize 0, so the height is
                        // left unchanged.
                        int originalWidth = getWidth();
                        getHeight();
                        int imageWidth = loadedImage.getWidth();
                        int imageHeight = loadedImage.getHeight();

                        int newSize = originalWidth;
                        if (imageWidth > imageHeight) {
                            newSize = newSize * imageHeight / imageWidth;
                        } else if (imageWidth > originalWidth) {
                            newSize = newSize * imageHeight / imageWidth;
                        }
                        if (newSize > 0) {
                            // The cover's params are changed in place; requestLayout below applies
                            // them together with this view's new height.
                            FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                            coverLayoutParams.height = newSize;
                            getLayoutParams().height = newSize;
                            requestLayout();
                        }
                    }
                });
    }

    /**
     * Register network receiver and start detection when start playing video
     */
    private void registerNetworkReceiver() {
        // Unregistering first keeps a second prepare from leaving two receivers registered.
        unregisterNetworkReceiver();
        networkReceiver = new NetworkReceiver();
        getContext().registerReceiver(networkReceiver, connectivityFilter);
        Log.e(TAG, "start monitor network state");
    }

    /**
     * Unregister network receiver and stop detection when playback stops or the view is detached
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
            // Cleared so that later calls from stopPlayback and onDetachedFromWindow skip the
            // unregister.
            networkReceiver = null;
        }
        Log.e(TAG, "stop monitor network state");
    }

    /**
     * Network receiver
     */
    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Warns only while a video is playing and the device reports a mobile connection.
            if (isPlaying() && NetworkUtils.isMobileConnectedState(getContext())) {
                // warn if playing and changed to mobile network
                Toast.makeText(getContext(), R.string.network_change_to_mobile_text, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is handled. It restarts the dismiss timer and flips the controls: a
        // visible seek row is hidden, a hidden one is shown. Returning true consumes every event.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                startDismissTimer();
                if (seekProgressContainer.getVisibility() == View.VISIBLE) {
                    setControlsVisible(true);
                } else {
                    setControlsVisible(false);
                }
                break;
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (Utils.isNotNull(videoView) && videoView.isPrepared()) {
            // Reads the seek bar value as a percent of the duration, matching updateProgress.
            // Example: 40 on a 90000 ms video seeks to 40 * 90000 / 100 = 36000 ms.
            int currentProgress = (seekBar.getProgress() * videoView.getDuration() / 100);
            videoView.seekTo(currentProgress);
            Log.e(TAG, "seekTo " + currentProgress + " [" + this.hashCode() + "] ");
        }
    }

    /**
     * Runs on the Timer thread and does nothing until the video is prepared. The UI update is
     * posted to the handler.
     */
    private class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if (videoView.isPrepared()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress();
                    }
                });
            }
        }
    }

    /**
     * Any running timer is cancelled first, so only one updates the progress. It fires at once and
     * then every 300 ms.
     */
    private void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTimerTask = new ProgressTimerTask();
        progressTimer.schedule(progressTimerTask, 0, 300);
    }

    /**
     * A cancelled Timer cannot schedule again, which is why each start creates a new Timer and
     * task.
     */
    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
        }
    }

    private void updateProgress() {
        int currentPosition = videoView.getCurrentPosition();
        int totalDuration = videoView.getDuration();
        // Example: 45000 ms of a 90000 ms video gives 45000 * 100 / 90000 = 50. A zero duration
        // divides by 1. A percent of 0 leaves the seek bar at its earlier value, while the bottom
        // bar always takes the new one.
        int progressPercent = currentPosition * 100 / (totalDuration == 0 ? 1 : totalDuration);
        if (progressPercent != 0) {
            seekProgress.setProgress(progressPercent);
        }
        if (currentPosition != 0) {
            currentTimeText.setText(formatTime(currentPosition));
        }
        totalTimeText.setText(formatTime(totalDuration));
        bottomProgress.setProgress(progressPercent);
    }

    /**
     * Milliseconds to clock text. Example: 3725000 ms is 3725 s, giving "1:02:05". 65000 ms gives
     * "01:05". Zero, negative values and values of 24 hours or more give "00:00".
     */
    private static String formatTime(int duration) {
        String retVal;
        if (duration > 0 && duration < 1000 * 60 * 60 * 24) {
            int totalSeconds = duration / 1000;
            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            int hours = totalSeconds / 3600;

            StringBuilder stringBuilder = new StringBuilder();
            Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
            if (hours > 0) {
                retVal = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                retVal = formatter.format("%02d:%02d", minutes, seconds).toString();
            }
        } else {
            retVal = "00:00";
        }
        return retVal;
    }

    /**
     * Runs once on the Timer thread. It switches to the UI thread only when the context is an
     * Activity; otherwise it does nothing.
     */
    public class DismissTimerTask extends TimerTask {
        @Override
        public void run() {
            if (videoView.isPrepared() && getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setControlsVisible(true);
                    }
                });
            }
        }
    }

    /**
     * Hides the seek controls again after three seconds
     */
    private void startDismissTimer() {
        cancelDismissTimer();
        dismissTimer = new Timer();
        dismissTimerTask = new DismissTimerTask();
        // One-shot run after 3000 ms; any earlier dismiss timer is cancelled above, so only the
        // latest one fires.
        dismissTimer.schedule(dismissTimerTask, 3000);
    }

    public void cancelDismissTimer() {
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        if (dismissTimerTask != null) {
            dismissTimerTask.cancel();
        }
    }

    /**
     * true hides the seek row and shows the thin bottom bar; false shows the seek row and hides
     * the thin bar.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            seekProgressContainer.setVisibility(View.GONE);
            bottomProgress.setVisibility(View.VISIBLE);
        } else {
            seekProgressContainer.setVisibility(View.VISIBLE);
            bottomProgress.setVisibility(View.GONE);
        }
    }
}
