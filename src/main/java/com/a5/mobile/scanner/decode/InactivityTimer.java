/*
 * Keeps at most one pending FinishListener task on a single-thread scheduler. Construction
 * schedules it, and each onActivity call cancels the old task and starts a fresh five-minute
 * countdown. stop cancels the task and shuts the scheduler down, so onActivity must not be called
 * after stop. The finish call runs on the scheduler's thread.
 */
package com.a5.mobile.scanner.decode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 如果没有任何用户交互，5分钟后结束 Activity。
 */
public final class InactivityTimer
{
    
    private static final int INACTIVITY_TIMEOUT_SECONDS = 5 * 60;
    
    private final Activity activity;
    
    private final ScheduledExecutorService executor;
    
    private ScheduledFuture<?> pendingFinish = null;
    
    private static final class DaemonThreadFactory implements ThreadFactory
    {
        @Override
        public Thread newThread(Runnable runnable)
        {
            Thread thread = new Thread(runnable);
            // Daemon, so an idle timer thread never keeps the process from exiting.
            thread.setDaemon(true);
            return thread;
        }
    }
    
    public InactivityTimer(Activity activity)
    {
        this.activity = activity;
        executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
        onActivity();
    }
    
    public void onActivity()
    {
        cancel();
        pendingFinish = executor.schedule(new FinishListener(activity), INACTIVITY_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
    
    private void cancel()
    {
        if (pendingFinish != null)
        {
            // Passing true interrupts the task if it is already running.
            pendingFinish.cancel(true);
            pendingFinish = null;
        }
    }
    
    public void stop()
    {
        cancel();
        executor.shutdown();
    }
    
}
