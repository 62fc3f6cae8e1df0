/*
 * TextView used as a countdown button: startCountDown disables it, greys the text and schedules a
 * background task that lowers the remaining seconds once per interval. The task sends tick or
 * finish messages to a handler created on the thread that constructs the view, and the handler
 * updates the text. Finishing resets the count to its start, re-enables the view and restores the
 * text colour captured at construction. Detaching from the window stops any running countdown.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.a5.mobile.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class CountDownButton extends AppCompatTextView {

    /**
     * 默认倒数60秒
     */
    private static final int DEFAULT_COUNTDOWN = 60;

    /** 展示数字的信息 */
    private static final int MSG_TICK = 1;
    /** 倒计时结束 */
    private static final int MSG_FINISH = 2;

    private static final int DEFAULT_STYLE_FLAG = 0;
    private static final int DEFAULT_POOL_SIZE = 2;

    private int totalSeconds;

    private int remainingSeconds;

    private ScheduledExecutorService executor;//调度

    private Handler uiHandler;

    private int flags;//默认

    private int intervalSeconds;//间隔

    @ColorInt
    private int enabledTextColor;//可点击的文字颜色
    @ColorInt
    private int disabledTextColor;//无可点击的文字颜色

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the CountDownButton styleable array: 0 total seconds
        // (default 60), 1 interval (default 1), 2 text format, 3 finish text, 4 disabled colour
        // (default gray), 5 flags.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        totalSeconds = a.getInt(0, DEFAULT_COUNTDOWN);
        remainingSeconds = totalSeconds;
        intervalSeconds = a.getInt(1, 1);
        flags = a.getInt(5, DEFAULT_STYLE_FLAG);
        final String format = a.getString(2);
        final String finishText = a.getString(3);
        disabledTextColor = a.getColor(4, Color.GRAY);
        a.recycle();
        // Captured after super() has applied the XML text colour, so MSG_FINISH can restore it
        // after the grey disabled colour.
        enabledTextColor = getCurrentTextColor();
        setClickable(true);
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TICK:
                        if (format != null) {
                            // The format receives the remaining seconds as its one argument, e.g.
                            // a format of "%ds" with 42 left shows "42s".
                            setText(String.format(format, remainingSeconds));
                        } else {
                            setText(String.valueOf(remainingSeconds));
                        }
                        break;
                    case MSG_FINISH:
                        setEnabled(true);
                        setTextColor(enabledTextColor);
                        // finishText is null when the attribute is absent, which leaves the view
                        // with no text.
                        setText(finishText);
                        break;
                }
            }
        };
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if ((flags & DEFAULT_STYLE_FLAG) == DEFAULT_STYLE_FLAG) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    public void startCountDown() {
        // A finished countdown shuts its executor down, so a later start needs a new one.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = newExecutor();
        }
        setEnabled(false);
        setTextColor(disabledTextColor);
        // The initial delay is 0, so the first run happens at once and already subtracts one
        // interval. With 60 and 1, the first tick shows 59, later ticks go down to 1, and at about
        // 59 s the value drops to 0, below the interval, so the finish message is sent, the count
        // returns to 60 and the executor shuts down.
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                remainingSeconds -= intervalSeconds;
                if (remainingSeconds < intervalSeconds) {
                    uiHandler.sendEmptyMessage(MSG_FINISH);
                    remainingSeconds = totalSeconds;
                    executor.shutdown();
                } else if (remainingSeconds >= intervalSeconds) {
                    uiHandler.sendEmptyMessage(MSG_TICK);
                }
            }
        }, 0, intervalSeconds, TimeUnit.SECONDS);
    }

    public void stopCountDown() {
        // Acts only on a live executor: shutdownNow stops the scheduled task, pending tick
        // messages are dropped, and a finish message re-enables the view and restores its colour.
        if (executor != null && !executor.isTerminated() && !executor.isShutdown()) {
            executor.shutdownNow();
            uiHandler.removeMessages(MSG_TICK);
            uiHandler.sendEmptyMessage(MSG_FINISH);
        }
    }

    private ScheduledExecutorService newExecutor() {
        return Executors.newScheduledThreadPool(DEFAULT_POOL_SIZE);
    }

}
