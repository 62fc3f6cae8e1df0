/*
 * Unbound service that starts an app update download when it is started with a Version extra. On
 * API 26 and later it first creates a high-importance notification channel and runs in the
 * foreground with notification id 1. Each start command then checks the network and reads the
 * Version. When the Version carries a non-empty app URL, the service converts it through the
 * shared Downloader and hands it off.
 */
package com.a5.mobile.common.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.datamodellib.user.Version;

public class DownloadService extends Service {
    private final String TAG = "DownloadService";

    private String downloadUrl = null;

    private String channelId = "1";
    private String channelName = "appupdate";
    private Version version = null;


    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26 a started background service must call startForeground, and the channel has
        // to exist before the notification that uses it is built.
        if(Build.VERSION.SDK_INT>=26) {
            //创建一个NotificationChannel，
            NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(chan);
            //创建一个Notification
            Notification notification = new Notification.Builder(getApplicationContext(), channelId)
                    .build();
            //启动该Service所在的Notification
            startForeground(1, notification);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (intent != null) {
                Downloader downloader = Downloader.getInstance(this);
                version = (Version) intent.getSerializableExtra("version");

                if (version != null && !TextUtils.isEmpty(version.getApp_url())) {

                    LogUtils.info(TAG, "开始下载");
                    downloader.downloadWithMode(downloader.toAppDetails(version), 2);
                }
            }
        }
        // Returns Service's default start mode whether or not a download was queued.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, "onDestroy");
    }
}
