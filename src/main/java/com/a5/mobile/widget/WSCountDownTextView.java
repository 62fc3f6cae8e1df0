/*
 * A TextView that shows a countdown driven by the shared WSCountDownManager. It registers itself
 * as both owner and listener, turns each tick into text through an optional CountDownFormat, and
 * forwards each callback to an optional listener. step holds the tick interval and stays -1 until
 * startCountDown; cancel and detach check it before calling the manager. The last ticked time is
 * saved with the view state, and on restore the countdown restarts with the time elapsed since
 * saving subtracted.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.a5.mobile.business.WSCountDownManager;

public class WSCountDownTextView extends AppCompatTextView implements WSCountDownManager.OnCountDownListener {

    private CountDownFormat format;
    private WSCountDownManager.OnCountDownListener listener;
    private long step = -1;
    private long millisUntilFinished = -1;

    public WSCountDownTextView(Context context) {
        super(context);
    }

    public WSCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WSCountDownTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public void setFormat(CountDownFormat format) {
        this.format = format;
    }

    public void setOnCountDownListener(WSCountDownManager.OnCountDownListener listener) {
        this.listener = listener;
    }

    public void startCountDown(long millisInFuture, long countDownInterval) {
        // cancelOwner for this view runs before registering, and step is set in between so later
        // cancel and detach calls reach the manager.
        WSCountDownManager.getInstance().cancelOwner(this);
        step = countDownInterval;
        WSCountDownManager.getInstance().register(this, millisInFuture, countDownInterval, this);
    }

    public void cancelCountDown() {
        // Before any startCountDown there is nothing registered to cancel, so this returns early.
        if(step < 0) return;

        WSCountDownManager.getInstance().cancelOwner(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing is unregistered for a view that never started a countdown.
        if(step < 0) return;

        WSCountDownManager.getInstance().unregisterOwner(this);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // State is wrapped only after a tick has reported time left. The elapsedRealtime stamp
        // lets restore subtract the time spent away, since that clock keeps counting through
        // sleep.
        if (millisUntilFinished > 0) {
            SaveState ss = new SaveState(superState);
            ss.millisUntilFinished = millisUntilFinished;
            ss.step = step;
            ss.saveTime = SystemClock.elapsedRealtime();
            superState = ss;
        }
        return superState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SaveState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SaveState ss = (SaveState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        millisUntilFinished = ss.millisUntilFinished;
        step = ss.step;

        // A view saved with 30000 ms left and restored 4000 ms later restarts with 26000 ms. If
        // more time has passed than was left, the value is negative and is still passed to
        // startCountDown.
        long millisInFuture = millisUntilFinished - (SystemClock.elapsedRealtime() - ss.saveTime);
        // Restarts only when a saved interval and timestamp exist.
        if (step >= 0 && ss.saveTime > 0) {
            startCountDown(millisInFuture, step);
        }
    }

    @Override
    public void onFinish() {
        if(listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millis) {
        // Kept so onSaveInstanceState can store the remaining time.
        millisUntilFinished = millis;
        if(format != null) {
            setText(format.format(millis));
        }
        if(listener != null) {
            listener.onTick(millis);
        }
    }

    @Override
    public void onCancel() {
        if(listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onUnregistered() {
        if(listener != null) {
            listener.onUnregistered();
        }
    }

    /**
     * Subclasses override format to turn the remaining milliseconds into the text shown on each
     * tick.
     */
    public static class CountDownFormat {

        protected String format(long millis) {
            return "";
        }
    }

    /**
     * Parcelable holder for the remaining time, the interval and the save timestamp. writeToParcel
     * and the Parcel constructor must write and read the three longs in the same order.
     */
    private static class SaveState extends BaseSavedState {

        private long millisUntilFinished;
        private long step;
        private long saveTime;

        SaveState(Parcelable superState) {
            super(superState);
        }

        private SaveState(Parcel in) {
            super(in);
            millisUntilFinished = in.readLong();
            step = in.readLong();
            saveTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(millisUntilFinished);
            dest.writeLong(step);
            dest.writeLong(saveTime);
        }

        @Override
        public String toString() {
            String str = "TextView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " millisUntilFinished=" + millisUntilFinished
                    + " step=" + step
                    + "saveTime=" + saveTime;
            return str + "}";
        }

        /**
         * Required by Parcelable so the framework can rebuild SaveState from a Parcel.
         */
        public static final Creator<SaveState> CREATOR = new Creator<SaveState>() {
            @Override
            public SaveState createFromParcel(Parcel in) {
                return new SaveState(in);
            }

            @Override
            public SaveState[] newArray(int size) {
                return new SaveState[size];
            }
        };
    }
}
