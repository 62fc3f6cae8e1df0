/*
 * Watches the internal and external image stores in MediaStore through two MediaContentObserver
 * instances. Their callbacks run on a dedicated HandlerThread rather than the main thread, from
 * onCreate until onDestroy.
 */
package com.a5.mobile.bg.service;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.a5.mobile.content.observer.MediaContentObserver;

public class ScreenShotService extends Service {
    private ContentObserver externalObserver;
    private ContentObserver internalObserver;
    private Handler observerHandler;
    private HandlerThread observerThread;
    private static final String TAG = "main";
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //开启监听类
        observerThread = new HandlerThread("Screenshot_Observer");
        observerThread.start();
        observerHandler = new Handler(observerThread.getLooper());
        internalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler, this);
        externalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler, this);
        // With notifyForDescendants false, a change is reported only for the exact URI or one of
        // its ancestors, not for a descendant item URI.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both observers are unregistered before the thread's looper quits, so no new change is
        // dispatched to a handler whose looper has stopped.
        getContentResolver().unregisterContentObserver(internalObserver);
        getContentResolver().unregisterContentObserver(externalObserver);
        observerThread.quit();
    }


}
