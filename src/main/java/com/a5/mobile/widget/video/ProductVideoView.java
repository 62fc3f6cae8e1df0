/*
 * Wraps a VOD player in a RelativeLayout with a seek bar, time labels, play, volume and
 * full-screen buttons, a cover image and a thin progress bar. initView inflates the layout, binds
 * the views and wires the player, the seek bar and the click handlers, and startPlay then hands
 * the player a URL and a cover. Player progress events update the seek bar, the progress bar and
 * the time labels. A three-second hideTimer hides the controls again after they are shown or after
 * playback resumes. Starting playback is gated by mobileDataAllowed, the Wi-Fi state and a stored
 * preference, and full-screen changes are delegated to the Listener.
 */
package com.a5.mobile.widget.video;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.WSImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class ProductVideoView extends RelativeLayout implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in initView through
     * ProductVideoView$$ViewBinder. They are package-private so that binder can assign them.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ib_toggle)
    ImageButton ibToggle;
    @BindView(R.id.ll_process)
    LinearLayout llProcess;
    @BindView(R.id.ib_play)
    ImageButton ibPlay;
    @BindView(R.id.ib_volume)
    ImageButton ibVolume;
    @BindView(R.id.iv_cover)
    WSImageView ivCover;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Created once in initView and bound to videoView; release stops it.
     */
    private TXVodPlayer player;
    /**
     * While this is true, togglePlayback runs the network check before playing. It becomes false
     * once that check has passed (Wi-Fi, dialog confirm or stored preference) or when seekTo
     * autoplays, and from then on taps resume directly.
     */
    private boolean mobileDataAllowed = true;
    /**
     * Changed only through setFullScreen. toggleFullScreen reads it to choose between enter and
     * exit but never flips it, so the host must call setFullScreen.
     */
    private boolean fullScreen = false;
    /**
     * Cleared by release, so no full-screen or visibility callbacks reach the host after that.
     */
    private Listener listener;
    private OnVideoPlayListener playListener;

    /**
     * Only the two event codes checked below are handled; all other events are ignored.
     */
    private ITXVodPlayListener vodPlayListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // playback progress update
            if (event == 2005) {
                // The max is reset from getDuration on every progress event, so both bars follow
                // the player's current duration.
                seekBar.setMax((int) ProductVideoView.this.player.getDuration());
                progressBar.setMax((int) ProductVideoView.this.player.getDuration());
                // The same integer drives the bars and the label, and the label splits it as
                // seconds. For example, 125 gives 2 and 5 for the video_time string.
                int w = param.getInt("EVT_PLAY_PROGRESS");
                seekBar.setProgress(w);
                progressBar.setProgress(w);
                tvCurrent.setText(getContext().getString(R.string.video_time, w / 60, w % 60));
                // The total label comes from the event's duration key, while the bar maximum comes
                // from getDuration.
                int allLength = param.getInt("EVT_PLAY_DURATION");
                tvTotal.setText(getContext().getString(R.string.video_time, allLength / 60, allLength % 60));
            } else if (event == 2010) {
                String url = param.getString("EVT_PLAY_COVER_URL");
                Log.i("xxq", "url=" + url);
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {

        }
    };
    /**
     * Fires once, 3000 ms after start; only onFinish does anything.
     */
    private CountDownTimer hideTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // When the control bar is showing, the timer hands off to toggleControls, which in the
            // normal case hides the bar and the play button. Otherwise only a visible play button
            // is hidden.
            if (llProcess.isShown()) {
                toggleControls();
            } else {
                if (ibPlay.isShown()) {
                    ibPlay.setVisibility(GONE);
                }
                if (!progressBar.isShown()) {

                }
            }
        }
    };

    public void setOnVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        this.playListener = onVideoPlayListener;
    }

    public ProductVideoView(Context context) {
        super(context);
        initView();
    }

    public ProductVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor runs this. Inflating must come before ButterKnife.bind, because bind looks
     * up children of this view, and every view reference below needs that binding.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_product_video, this);
        ButterKnife.bind(this);

        // The button is selected while sound is on, and it starts selected.
        ibVolume.setSelected(true);

        videoView.setRenderMode(1);
        player = new TXVodPlayer(getContext());
        // The player renders into videoView, and its events reach vodPlayListener.
        player.setPlayerView(videoView);
        player.setRenderMode(1);
        player.setVodListener(vodPlayListener);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the label here; updates from player events set the
                // label themselves. Cancelling the timer keeps the controls on screen while
                // dragging.
                if (fromUser) {
                    hideTimer.cancel();
                    tvCurrent.setText(getContext().getString(R.string.video_time, progress / 60, progress % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing stops playback while the thumb is dragged.
                pausePlayback();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the player seeks to the thumb's position and resumes. resume starts
                // the hide timer again and notifies playListener.
                hideTimer.start();
                player.seek(seekBar.getProgress());
                resume();
            }
        });

        // Taps on the container itself toggle the controls, while the child buttons go through
        // this class's onClick.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls();
            }
        });

        ibPlay.setOnClickListener(this);
        ivCover.setOnClickListener(this);
        ibVolume.setOnClickListener(this);
        ibToggle.setOnClickListener(this);
    }

    /**
     * An empty or null URL does nothing at all, not even loading the cover. In both branches the
     * play button is hidden.
     */
    public void startPlay(String videoUrl, String coverUrl, boolean isAutoPlay) {
        if (!TextUtils.isEmpty(videoUrl)) {
            player.setAutoPlay(isAutoPlay);
            player.startPlay(videoUrl);
            QcsImageLoader.getInstance().displayImageWithSize(coverUrl, ivCover, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
            // Without autoplay, the player still starts and is paused straight away, with the
            // cover shown and all progress UI hidden until the user taps.
            if (!isAutoPlay) {
                ibPlay.setVisibility(GONE);
                ivCover.setVisibility(VISIBLE);
                llProcess.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                player.pause();
            } else {
                ibPlay.setVisibility(GONE);
                ivCover.setVisibility(GONE);
                hideTimer.start();
            }
        }
    }

    public void onPlayComplete() {

    }

    public void onPause() {
        pausePlayback();
    }

    /**
     * The listener is dropped first, but playListener is kept.
     */
    public void release() {
        listener = null;
        player.stopPlay(true);
        videoView.onDestroy();
    }

    /**
     * View.isShown is true only when the bar and all its ancestors are visible and attached, so a
     * hidden host also reads as not shown.
     */
    public boolean isControlsShown() {
        return llProcess.isShown();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onStop() {
        pausePlayback();
    }

    /**
     * Only stores the flag and swaps the toggle icon. The host calls this after acting on
     * onEnterFullScreen or onExitFullScreen.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            ibToggle.setImageResource(R.drawable.ic_small_screen);
        } else {
            ibToggle.setImageResource(R.drawable.ic_full_screen);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_video:
                toggleControls();
                break;
            // The cover and the play button both toggle playback.
            case R.id.iv_cover:
                togglePlayback();
                break;
            case R.id.ib_toggle:
                toggleFullScreen();
                break;
            case R.id.ib_play:
                togglePlayback();
                break;
            case R.id.ib_volume:
                toggleVolume();
                break;
            default:
                break;
        }
    }

    /**
     * In full screen while paused, this always shows the play button, hides the thin progress bar
     * and reports the controls as shown, leaving the control bar as it is. Otherwise it flips the
     * control bar and the play button together, starting the hide timer only when they become
     * visible.
     */
    private void toggleControls() {
        if (fullScreen && !isPlaying()) {
            hideTimer.cancel();
            ibPlay.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            if (listener != null) {
                listener.onControlsVisibilityChanged(true);
            }
        } else {
            if (listener != null) {
                // Read before the visibility flips, so the listener receives the new state.
                listener.onControlsVisibilityChanged(!llProcess.isShown());
            }
            hideTimer.cancel();
            if (llProcess.isShown()) {
                llProcess.setVisibility(GONE);
                ibPlay.setVisibility(GONE);
            } else {
                llProcess.setVisibility(VISIBLE);
                ibPlay.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                hideTimer.start();
            }
        }
    }

    /**
     * Selected means sound on. For example, starting selected, a tap unselects the button and
     * calls setMute(true).
     */
    private void toggleVolume() {
        ibVolume.setSelected(!ibVolume.isSelected());
        player.setMute(!ibVolume.isSelected());
    }

    /**
     * The request goes to the listener and playback is always paused. The fullScreen flag itself
     * is not changed here.
     */
    private void toggleFullScreen() {
        if (listener != null) {
            if (fullScreen) {
                listener.onExitFullScreen();
            } else {
                listener.onEnterFullScreen();
            }
        }
        pausePlayback();
    }

    /**
     * Playing pauses. When paused, the network check runs only while mobileDataAllowed is true: on
     * Wi-Fi the flag is cleared at once, and otherwise the Wi-Fi dialog decides. For example, a
     * first tap on mobile data with the stored preference still true opens the dialog.
     */
    private void togglePlayback() {
        if (player.isPlaying()) {
            pausePlayback();
        } else {
            if (!mobileDataAllowed) {
                resume();
            } else if (isWifiConnected()) {
                mobileDataAllowed = false;
                // Inline with a listener, only full screen is requested and playback is not
                // resumed here.
                if (!fullScreen && listener != null) {
                    listener.onEnterFullScreen();
                } else {
                    resume();
                }
            } else {
                showWifiDialog();
            }
        }
    }

    /**
     * The visit is tracked on every call, even when the stored preference skips the dialog.
     * Confirming stores false under isplayVideo, so later calls skip the dialog. Cancelling
     * changes nothing, so the next tap asks again.
     */
    private void showWifiDialog() {
        StatisticsService.getInstance().trackVisitWithEntry("wifi_free_windows", (String) null, (Map) null);
        if (PreferencesUtils.getBoolean("isplayVideo", true)) {
            new CommonAlertDialog.Builder(getContext())
                    .setTitle(R.string.network_no_wifi_title)
                    .setMessage(R.string.network_no_wifi_content)
                    .setRightButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferencesUtils.putBoolean("isplayVideo", false);
                            StatisticsService.getInstance().trackClick("click_wifi_free_windows", "type", "play", null);
                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("type", "play");
                            // Each dialog button logs to both statistics services, with type play
                            // or cancel.
                            StatisticsNewService.getInstance().logType1WithParams(getStatisticsLogBean(), paramsMap);
                            mobileDataAllowed = false;
                            if (!fullScreen && listener != null) {
                                listener.onEnterFullScreen();
                            } else {
                                resume();
                            }
                            // The dialog is dismissed after the state is updated and playback has
                            // been requested.
                            dialog.dismiss();
                        }
                    }).setLeftButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StatisticsService.getInstance().trackClick("click_wifi_free_windows", "type", "cancel", null);
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("type", "cancel");
                    StatisticsNewService.getInstance().logType1WithParams(getStatisticsLogBean(), paramsMap);
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            mobileDataAllowed = false;
            if (!fullScreen && listener != null) {
                listener.onEnterFullScreen();
            } else {
                resume();
            }
        }
    }

    /**
     * Hides the cover, switches the button icon to pause, restarts the hide timer and notifies
     * playListener. The play button's visibility is left as it is.
     */
    public void resume() {
        ivCover.setVisibility(GONE);
        player.resume();
        ibPlay.setImageResource(R.drawable.ic_product_video_pause);
        hideTimer.start();
        if (playListener != null) {
            playListener.onPlay();
        }
    }

    /**
     * Shows the play button with the play icon and cancels the timer, so the controls do not hide
     * themselves while paused.
     */
    private void pausePlayback() {
        player.pause();
        ibPlay.setImageResource(R.drawable.ic_product_video_play);
        ibPlay.setVisibility(VISIBLE);
        hideTimer.cancel();
        if (playListener != null) {
            playListener.onPausePlayback();
        }
    }

    private boolean isWifiConnected() {
        return NetworkUtils.isWifiConnected(getContext());
    }

    /**
     * The current time is read before seeking, so the cover decision reflects the state before the
     * jump. For example, seekTo(90, false) at time 0 sets the bar to 90, the label to 1 and 30,
     * and shows the cover.
     */
    public void seekTo(int position, boolean isAutoPlay) {
        float currentTime = player.getCurrentPlaybackTime();
        player.seek(position);
        seekBar.setProgress(position);
        tvCurrent.setText(getContext().getString(R.string.video_time, position / 60, position % 60));
        if (listener != null) {
            listener.onControlsVisibilityChanged(true);
        }
        ibPlay.setVisibility(VISIBLE);
        if (isAutoPlay) {
            // Autoplay skips the network check from here on.
            mobileDataAllowed = false;
            resume();
        } else {
            if (currentTime <= 0) {
                ivCover.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Truncates the float time, so 12.8 becomes 12.
     */
    public int getCurrentProcess() {
        return (int) player.getCurrentPlaybackTime();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Builds a new bean on each call, with -1 for module, part, tab and position.
     */
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean logBean = new StatisticsLogBean();
        logBean.setEvent("click_wifi_free_windows");
        logBean.setPage_id("fullscreen");//当前页面
        logBean.setModule("-1");
        logBean.setPart_id("-1");
        logBean.setTab_id("-1");
        logBean.setPosition_id("-1");
        return logBean;
    }

    /**
     * onEnterFullScreen is also the play path that togglePlayback takes when the view is inline.
     */
    public interface Listener {
        void onEnterFullScreen();

        void onExitFullScreen();

        void onControlsVisibilityChanged(boolean isShown);
    }

    /**
     * onPlay is called from resume and onPausePlayback from pausePlayback.
     */
    public interface OnVideoPlayListener {

        void onPlay();

        void onPausePlayback();
    }
}
