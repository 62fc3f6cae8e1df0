/*
 * A thread that owns a Looper with a DecodeHandler. getHandler waits on a one-count latch until
 * run has created the handler, so callers on other threads never get it before it exists.
 */
package com.a5.mobile.activity.binding.card.decode;

import android.os.Handler;
import android.os.Looper;

import com.a5.mobile.activity.binding.card.BindingMembershipCardActivity;

import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {
    private final CountDownLatch handlerLatch;
    private Handler handler;
    BindingMembershipCardActivity activity;

    DecodeThread(BindingMembershipCardActivity activity) {
        this.activity = activity;
        handlerLatch = new CountDownLatch(1);
    }

    Handler getHandler() {
        try {
            // An interrupt while waiting is ignored, so in that case the returned handler may
            // still be null.
            handlerLatch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        // The latch is released only after the handler is assigned, and before the loop blocks.
        handlerLatch.countDown();
        Looper.loop();
    }

}
