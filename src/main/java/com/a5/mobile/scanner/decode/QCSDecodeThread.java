/*
 * Runs a Looper on its own thread and publishes the QCSDecodeHandler created there. getHandler
 * waits on a one-count latch that run releases, so the thread must be started first or callers
 * block forever.
 */
package com.a5.mobile.scanner.decode;

import android.os.Handler;
import android.os.Looper;

import com.a5.mobile.activity.scanar.CaptureFrament;

import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的 Looper 上运行 QCSDecodeHandler。
 */
public class QCSDecodeThread extends Thread
{

    private Handler handler;

    CaptureFrament capture = null;

    private final CountDownLatch handlerReady;

    public QCSDecodeThread(CaptureFrament capture)
    {
        this.capture = capture;
        handlerReady = new CountDownLatch(1);
    }

    public Handler getHandler()
    {
        try
        {
            // An interrupt is swallowed, so the returned handler may be null.
            handlerReady.await();
        }
        catch (InterruptedException ie)
        {}
        return handler;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        handler = new QCSDecodeHandler(capture);
        handlerReady.countDown();
        Looper.loop();
    }

}
