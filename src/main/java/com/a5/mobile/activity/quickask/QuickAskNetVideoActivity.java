/*
 * Plays a video from a URL passed in the starting intent, using the platform VideoView. While it
 * plays, the screen shows a spinner during loading, a play bar, a buffer bar and an elapsed-time
 * label. The static launch methods pack the URL, an optional title and an optional width/height
 * ratio into the intent. onCreate binds the views, wires the player listeners in setupViews and
 * then starts playback in initPlayback. Once the player is prepared, a runnable on a shared
 * Handler polls the position every 500 ms to drive the bar and the label. The started flag and the
 * last polled position let onStop pause and onResume seek back and carry on.
 */
package com.a5.mobile.activity.quickask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.widget.WeightFrameLayout;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.widget.TitleBar;

import java.util.Locale;

/**
 * 网络视频播放页面
 * 视频播放时需要使用调整视频view的尺寸，使用了一个根据width/height的提供比例比，用width来调整的layout，这里使用WeightFrameLayout
 * 这里视频播放使用原生的VideoView
 */
public class QuickAskNetVideoActivity extends AppCompatActivity
{
    private static final String TAG = QuickAskNetVideoActivity.class.getSimpleName();

    // 相关参数的key键
    private static final String URL_KEY = "url_key";
    private static final String WIDTH_SIZE_KEY = "width_size_key";
    private static final String HEIGHT_SIZE_KEY = "height_size_key";
    private static final String TITLE_KEY = "title_key";
    private static final String TIME_FORMAT = "%02d:%02d";

    @BindView(R.id.title_tb) TitleBar mTitleBar;
    @BindView(R.id.net_video_v) VideoView mVideoV;
    @BindView(R.id.loading_img) ImageView mLoadingImg;
    @BindView(R.id.holder_frame) WeightFrameLayout mHolderFrame;
    @BindView(R.id.duration_tv) TextView mDurationTv;
    @BindView(R.id.buffer_pb) ProgressBar mBufferPb;
    @BindView(R.id.play_pb) ProgressBar mDurationPb;

    private String videoUrl; // 视频路径
    private int widthSize; // 宽度比例
    private int heightSize; // 高度比例
    /**
     * It is set true only after start in initPlayback and false on completion. While it is false,
     * onResume and onStop leave the player alone and the updater does not touch the spinner.
     */
    private boolean started; // 是否已开始播放, 在前后台切换动作中根据该值对播放状态进行操作

    private Handler handler;
    private long duration; // 视频时长
    /**
     * Only progressUpdater writes this, so onResume seeks back to the last poll, which can be up
     * to 500 ms behind the real position.
     */
    private int currentPosition; // 当前播放进度
    /**
     * This holds the highest percentage seen so far; lower reports are ignored, so the buffer bar
     * never moves back.
     */
    private int bufferedPercent; // 缓冲进度
    RotateAnimation loadingAnimation; // 加载动画

    /**
     * 播放进度刷新回调
     */
    private final Runnable progressUpdater = new Runnable()
    {
        @Override
        public void run()
        {
            if (null != handler)
            {
                if (mVideoV.isPlaying())
                {
                    // The next run is scheduled first and only while playing. Once isPlaying is
                    // false, no further run is scheduled from here.
                    handler.postDelayed(this, 500); // 500毫秒后继续轮询
                    currentPosition = mVideoV.getCurrentPosition();
                    if(0 < duration)
                    {
                        // This gives the percent played; for example, 30,000 ms of 120,000 ms
                        // gives 25. It is skipped while duration is 0 or negative, which avoids a
                        // division by zero.
                        mDurationPb.setProgress((int) (currentPosition * 100 / duration));
                    }
                    mDurationTv.setText(formatTime(currentPosition)); // 设置时间
                }
                // While playback is under way, the spinner shows whenever the player is not
                // playing, for example while stalled or paused.
                if(started)
                {
                    if(mVideoV.isPlaying())
                    {
                        mLoadingImg.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        mLoadingImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * 格式化需要展示的时间
     */
    private static String formatTime(final long time)
    {
        // The time is cut to whole seconds, then split into minutes and seconds with no cap on
        // minutes. For example, 125,000 ms shows as 02:05 and 3,725,000 ms shows as 62:05.
        final long var = time / 1000;
        return String.format(Locale.getDefault(), TIME_FORMAT, var / 60, var % 60);
    }

    public static void launch(final Context context, final String videoUrl)
    {
        // A value of -1 for both ratio values fails the positive check in initPlayback, so the
        // frame falls back to full height.
        launch(context, videoUrl, -1, -1);
    }

    public static void launch(final Context context, final String videoUrl, final int widthSize, final int heightSize)
    {
        // An empty title fails the TextUtils.isEmpty check in initPlayback, so the title bar keeps
        // its default.
        launch(context, videoUrl, "", widthSize, heightSize);
    }

    public static void launch(final Context context, final String videoUrl, final String videoTitle, final int widthSize, final int heightSize)
    {
        final Intent intent = new Intent(context, QuickAskNetVideoActivity.class);
        intent.putExtra(URL_KEY, videoUrl);
        intent.putExtra(WIDTH_SIZE_KEY, widthSize);
        intent.putExtra(HEIGHT_SIZE_KEY, heightSize);
        intent.putExtra(TITLE_KEY, videoTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_video);
        // Views must be bound before setupViews and initPlayback, because both use the fields
        // directly.
        ButterKnife.bind(this);

        // Listeners are attached before initPlayback sets the URI and calls start, so onPrepared
        // is in place for the first preparation.
        setupViews();
        initPlayback();

    }

    /**
     * 初始化UI
     */
    private void setupViews()
    {
        mTitleBar.setLeftImage(R.drawable.back_white_icon);
        mTitleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener()
        {
            @Override
            public void onLeftClick()
            {
                finish();
            }
        });
        mTitleBar.setBackgroundColor(Color.BLACK);
        mTitleBar.setTitleBarViewBgColor(Color.BLACK);
        mTitleBar.setDividerColor(Color.BLACK);
        mTitleBar.setTitleColor(Color.WHITE);

        mVideoV.setZOrderOnTop(true);
        // Both bars work in percent, which matches the 0 to 100 values from the updater and the
        // buffering callback.
        mBufferPb.setMax(100);
        mDurationPb.setMax(100);
        ((View)mDurationTv.getParent()).setVisibility(View.INVISIBLE);
        mVideoV.setKeepScreenOn(true); // 防止视频播放时锁屏

        // 初始化加载动画
        loadingAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setRepeatMode(Animation.RESTART);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setDuration(1000);
        // The loading image spins once per second around its centre, with no end, until onDestroy
        // cancels the animation.
        mLoadingImg.startAnimation(loadingAnimation);

        // 设置视频相关监听并获取相关信息
        mVideoV.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(final MediaPlayer mp)
            {
                // The duration is stored for the percentage in the updater and for the final label
                // on completion.
                duration = mp.getDuration(); // 获取时长
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    // api 16之后可使用
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                }

                // 设置当前播放进度及时间
                handler.postDelayed(progressUpdater, 500);

                // 设置音量
                mp.setVolume(0.5f, 0.5f);

                // 设置缓冲进度
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
                {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, final int percent)
                    {
                        // The bar change is posted to the UI thread with runOnUiThread before any
                        // view is touched.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if(percent > bufferedPercent)
                                {
                                    mBufferPb.setProgress(percent);
                                    bufferedPercent = percent;
                                }
                            }
                        });
                    }
                });

                // 当视频大小发生改变时，修改容器视图的尺寸
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener()
                {
                    @Override
                    public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Only positive sizes replace the weights set from the intent, so
                                // a zero width or height never reaches the frame's ratio.
                                if(width > 0 && height > 0)
                                {
                                    mHolderFrame.setWidthWeight(width);
                                    mHolderFrame.setHeightWeight(height);
                                }
                            }
                        });
                    }
                });

                // This is posted to the handler created in initPlayback, so the spinner is hidden
                // and the time row shown from its looper. After this, the updater may make the
                // spinner visible again while playback stalls.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mLoadingImg.setVisibility(View.GONE);
                        ((View)mDurationTv.getParent()).setVisibility(View.VISIBLE);
                        mDurationTv.setText(formatTime(0));
                    }
                });
            }
        });

        // 视频播放完毕后监听
        mVideoV.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                // The full length is shown as the final time, and clearing started stops onResume
                // from seeking and restarting a finished video.
                mDurationTv.setText(formatTime(duration));
                started = false;
            }
        });

    }

    /**
     * 初始化播放相关
     */
    private void initPlayback()
    {
        // 获取相关参数并判断
        videoUrl = getIntent().getStringExtra(URL_KEY);
        // A missing value gives 0, and launch can pass -1. Any value that is not positive selects
        // the full-height branch below.
        widthSize = getIntent().getIntExtra(WIDTH_SIZE_KEY, 0);
        heightSize = getIntent().getIntExtra(HEIGHT_SIZE_KEY, 0);
        final String videoTitle = getIntent().getStringExtra(TITLE_KEY);
        // With no URL the screen closes. handler then stays null and started stays false, so the
        // updater and the lifecycle methods skip their player work.
        if(TextUtils.isEmpty(videoUrl))
        {
            ToastUtils.show(this, "参数错误");
            finish();
        }
        else
        {
            // 初始化标题
            if(!TextUtils.isEmpty(videoTitle))
            {
                mTitleBar.setTitle(videoTitle);
            }

            // The handler is created here, before start, because onPrepared posts the updater to
            // it.
            handler = new Handler();

            // 设置容器视图的尺寸
            if(widthSize > 0 && heightSize > 0)
            {
                // The frame takes its size from these two weights; for example, 16 and 9 ask for a
                // 16:9 box scaled from its width.
                mHolderFrame.setWidthWeight(widthSize);
                mHolderFrame.setHeightWeight(heightSize);
            }
            else
            {
                ViewGroup.LayoutParams params = mHolderFrame.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mHolderFrame.setLayoutParams(params);
            }

            mVideoV.setVideoURI(Uri.parse(videoUrl));
            mVideoV.start();
            // started is set only after start. The onResume that follows onCreate therefore seeks
            // to 0 and calls start again on the same video.
            started = true;
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(started)
        {
            // Playback resumes from the last polled position.
            mVideoV.seekTo(currentPosition);
            mVideoV.start();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if(started)
        {
            // The pause happens in onStop rather than onPause, so playback goes on while the
            // activity is still visible.
            mVideoV.pause();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(null != handler)
        {
            // This drops any pending updater run, so none touches the views after destruction.
            handler.removeCallbacks(progressUpdater); // 移除进度刷新回调
        }
        if(mLoadingImg.getAnimation() != null)
        {
            // This stops the endless rotation started in setupViews.
            mLoadingImg.getAnimation().cancel();
        }
    }
}
