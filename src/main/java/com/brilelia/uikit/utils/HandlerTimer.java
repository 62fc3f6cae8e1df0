package com.brilelia.uikit.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every interval milliseconds between {@link #start()} and
 * {@link #stop()}.
 */
public class HandlerTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private final Runnable task;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                task.run();
                handler.postDelayed(this, interval);
            }
        }
    };

    public HandlerTimer(long interval, Runnable task) {
        this.interval = interval;
        this.task = task;
    }

    /** Starts ticking (the first run comes one interval from now); a running timer goes on */
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, interval);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
