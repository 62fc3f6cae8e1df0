/*
 * Shows a live countdown in one of five text layouts and hides itself when the time runs out.
 * startCountdown only records the remaining time and when it was taken. The TickTimer that updates
 * the text is created in resume, which runs when the view becomes visible; pause runs whenever it
 * stops being visible. Time that passes while no timer runs is subtracted on resume, so the
 * countdown follows elapsed real time rather than time on screen. The timer keeps its own day,
 * hour, minute and second fields and steps them down once per tick, rebuilding the text each time.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.SdkConfig;

public class TickTimerTextView extends TextView {

    public static final int STYLE_REMAIN_DHMS = 1;//还剩  天   时  分  秒
    public static final int STYLE_REMAIN_HMS = 2;//剩 天   时  分   秒
    public static final int STYLE_MS = 3;//  分   秒
    public static final int STYLE_HMS = 4;//      时  分  秒
    public static final int STYLE_DHMS = 5;//       天  时  分  秒
    private static final String FORMAT_REMAIN_DHMS  = "还剩%s天%s时%s分%s秒";
    private static final String FORMAT_REMAIN_DHMS_SHORT = "剩%s天%s时%s分%s秒";
    private static final String FORMAT_MS  = "%s分%s秒";
    private static final String FORMAT_HMS  = "%s小时%s分%s秒";
    private static final String FORMAT_DHMS  = "%s天%s时%s分%s秒";

    private Context context;
    private TickTimer timer;
    private long pausedAt;
    private long remainingMillis;
    /**
     * 0 matches no style, so buildText produces nothing until setStyle is called.
     */
    private int style = 0;

    /**
     * Set by startCountdown and not cleared by reset. resume, pause and reset do nothing before it
     * is set.
     */
    private boolean running;
    private ITimeTickFinish finishListener;

    public TickTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void startCountdown(long millis) {
        running = true;
        // Stores millis minus server time. resume subtracts elapsed time from this and runs a timer
        // for what is left.
        remainingMillis = millis - SdkConfig.self().getServer_time();
        // Marks now, so the first resume deducts the time between this call and itself.
        pausedAt = SystemClock.elapsedRealtime();
    }

    public void setStyle(int style){
        this.style = style;
    }

    public void resume() {
        if (!running)
            return;

        if (timer != null) {
            timer.cancel();
        }

        // For example, 60000 remaining and 5000 ms since pausedAt leave 55000 for the new timer.
        // Any old timer is cancelled and replaced, never reused.
        long credit = SystemClock.elapsedRealtime() - pausedAt;
        if (credit > 0) {
            remainingMillis -= credit;
        }

        if (remainingMillis > 0) {
            timer = new TickTimer(remainingMillis, 1000);
            timer.start();
        } else {
            setVisibility(View.GONE);
        }

    }

    public void reset() {
        if (!running) {
            return;
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Leaves running set, so a later resume finds no time left and hides the view again.
            remainingMillis = 0;
            setVisibility(GONE);

        }
    }

    public void pause() {
        if (!running)
            return;

        if (timer != null) {
            // millisLeft holds the value passed to the latest onTick. If no timer exists, the
            // stored remaining time is kept as is.
            remainingMillis = timer.millisLeft;
            timer.cancel();
            timer = null;
        }

        // Stamping the time here lets resume deduct the interval spent paused.
        pausedAt = SystemClock.elapsedRealtime();
    }

    public void setOnTimeTickFinish(ITimeTickFinish finishListener) {
        this.finishListener = finishListener;
    }

    public static interface ITimeTickFinish {
        void onTickFinished();
    }

    private class TickTimer extends CountDownTimer {

        private String text;
        private SpannableString spannable;
        private AbsoluteSizeSpan[] sizeSpans;
        long millisLeft;
        int seconds, minutes, hours, days, dayDigits;

        public TickTimer(long millis, long interval) {
            super(millis, interval);

            // For example, 90061000 ms is 90061 s, which splits into 1 day, 1 hour, 1 minute and 1
            // second.
            long secondsLeft = millis / 1000;
            seconds = (int) (secondsLeft % 60);

            secondsLeft = millis / 1000;
            minutes = (int) (secondsLeft / 60 % 60);

            secondsLeft = millis / 1000;
            hours = (int) (secondsLeft / 3600 % 24);

            secondsLeft = millis / 1000;
            days = (int) (secondsLeft / 86400);

            // Calls the enclosing TextView's setText, so the starting value shows before the first
            // tick.
            setText(buildText(days, hours, minutes, seconds));
        }

        private SpannableString buildText(int days, int hours, int minutes, int seconds) {
            // Any other style, including the default 0, leaves text and spannable as they were.
            // That is null before any style has matched.
            switch (style){
                case STYLE_REMAIN_DHMS :
                    text = String.format(FORMAT_REMAIN_DHMS, days, padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
                    spannable = new SpannableString(text);
                    break;
                case STYLE_REMAIN_HMS :
                    text = String.format(FORMAT_REMAIN_DHMS_SHORT, days, padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
                    spannable = new SpannableString(text);
                    break;
                case STYLE_MS :
                    text = String.format(FORMAT_MS, padTwoDigits(minutes), padTwoDigits(seconds));
                    spannable = new SpannableString(text);
                    break;
                case STYLE_HMS :
                    text = String.format(FORMAT_HMS, padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
                    spannable = new SpannableString(text);
                    break;
                case STYLE_DHMS :
                    text = String.format(FORMAT_DHMS, days, padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
                    spannable = new SpannableString(text);
                    // The number of characters the day count takes, used to locate the unit
                    // characters after it.
                    dayDigits = ("" + days).length();

                    // The four size spans are created once and attached again to each new
                    // SpannableString.
                    if(null == sizeSpans){
                        sizeSpans = new AbsoluteSizeSpan[4];
                        sizeSpans[0] = new AbsoluteSizeSpan(Utils.dpToPx(context, 10));
                        sizeSpans[1] = new AbsoluteSizeSpan(Utils.dpToPx(context, 10));
                        sizeSpans[2] = new AbsoluteSizeSpan(Utils.dpToPx(context, 10));
                        sizeSpans[3] = new AbsoluteSizeSpan(Utils.dpToPx(context, 10));
                    }
                    // With 1 day the text is 1天01时01分01秒 and dayDigits is 1. The four spans then
                    // cover the unit characters at indices 1, 4, 7 and 10, setting them to 10 dp.
                    spannable.setSpan(sizeSpans[0], dayDigits, dayDigits + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(sizeSpans[1], dayDigits + 3, dayDigits + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(sizeSpans[2], dayDigits + 6, dayDigits + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(sizeSpans[3], dayDigits + 9, dayDigits + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
            return spannable;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stored so pause can carry the remaining time into the next timer.
            millisLeft = millisUntilFinished;
            int seconds = this.seconds;
            int minutes = this.minutes;
            int hours = this.hours;
            int days = this.days;
            // Steps the fields down one second, with borrowing. 0 seconds becomes 59 and takes a
            // minute, 0 minutes becomes 59 and takes an hour, and 0 hours becomes 23 and takes a
            // day.
            if (seconds == 0) {
                seconds = 59;
                if (minutes == 0) {
                    minutes = 59;

                    if (hours == 0) {
                        if (days == 0) {
                            // When all fields reach zero, the view is hidden and the method
                            // returns without calling finishListener. That callback comes only
                            // from onFinish.
                            setVisibility(View.GONE);
                            return;
                        }
                        --days;
                        hours = 23;
                    } else {
                        --hours;
                    }

                } else {
                    --minutes;
                }

            } else {
                --seconds;
            }

            setText(buildText(days, hours, minutes, seconds));

            // The fields are written back only after the text is built, so the early return above
            // leaves them unchanged.
            this.days = days;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;

        }

        @Override
        public void onFinish() {
            // Going GONE also calls pause through onVisibilityChanged.
            setVisibility(View.GONE);

            if (finishListener != null) {
                finishListener.onTickFinished();
            }
        }

    }

    public static String padTwoDigits(int value) {
        // For example, 7 gives 07 and 12 stays 12.
        return value < 10 ? "0" + value : Integer.toString(value);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of this view or an ancestor drive the timer: VISIBLE resumes it and
        // any other value pauses it.
        if (visibility == View.VISIBLE) {
            resume();
        } else {
            pause();
        }
    }

}
