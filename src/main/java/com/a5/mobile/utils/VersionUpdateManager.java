/*
 * Checks the server for a newer app build and then either downloads it in the background or shows
 * an update dialog. checkUpdate sends one version request and then blocks further requests until
 * resetCheck is called. Its callback hands the result to onVersionReceived, which stores it in the
 * version field that startDownloadService and showUpdateDialog both read. On Wi-Fi a build that is
 * not yet downloaded is fetched by DownloadService. On other networks, or when the file is already
 * present, the dialog is shown instead.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.a5.mobile.common.download.DownloadService;
import com.a5.mobile.common.download.Downloader;
import com.a5.mobile.data.cache.DownloadDialogShow;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.Version;
import com.a5.mobile.lib.network.utils.NetworkUtil;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.widget.VersionUpdateDialog;

import java.lang.ref.WeakReference;

public class VersionUpdateManager {

    private static final String TAG = "VersionUpdateManager";

    /**
     * Created lazily on the first getInstance call and then shared by every caller.
     */
    private static VersionUpdateManager instance;

    /**
     * Set from each Version response before the enabled and version-code checks run, and read by
     * startDownloadService and showUpdateDialog.
     */
    private Version version;
    private boolean canCheck = true; // 减少服务器请求

    private static final String UPDATE_ENABLED_VALUE = "1"; // 接口表示可以进行版本更新的值

    /**
     * 获取实例 单例
     */
    public static VersionUpdateManager getInstance() {
        if (instance == null) {
            instance = new VersionUpdateManager();
        }
        return instance;
    }

    /**
     * 检查版本更新，在 resetCheck 之前只请求一次
     */
    public void checkUpdate(final WeakReference<Activity> reference) {
        if (canCheck) {
            PersonalCenter.checkAppVersion(AndroidUtils.getVersionCode(reference.get()), SdkConfig.self().getVersion(), new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String tag, BaseBean bean, Object obj) {
                    onVersionReceived(reference, obj);
                }

                @Override
                public void onError(String tag, BaseBean bean) {
                    Log.e(TAG, "checkUpdate fail");
                }

                @Override
                public void onException(String method, Exception e) {
                    Log.e(TAG, "checkUpdate error " + e.getMessage());
                }
            });
            // Cleared as soon as the request is sent, not when it succeeds, so an error or ignored
            // response still blocks later checks until resetCheck.
            canCheck = false;
        }
    }

    private void onVersionReceived(WeakReference<Activity> reference, Object obj) {
        Log.i(TAG, "checkUpdate succeed");
        // The activity may have been collected or finished while the request was in flight, so
        // nothing is started or shown against it.
        if (Utils.isNull((Object) reference.get()) || SafeUtils.isActivityUnusable(reference.get())) {
            Log.i(TAG, "checkUpdate null");
            return;
        }

        if (!(obj instanceof Version)) {
            Log.i(TAG, "checkUpdate Version");
            return;
        }

        version = (Version) obj;
        if (!UPDATE_ENABLED_VALUE.equals(version.getIs_update())) {
            Log.i(TAG, "checkUpdate update disable");
            return;
        }

        // Example: a server version_code of "121" against an installed code of 120 goes on to
        // download or dialog; "120" or a non-numeric value stops here.
        int versionCode;
        try {
            versionCode = Integer.parseInt(version.getVersion_code());
        } catch (Exception e) {
            Log.e(TAG, "checkUpdate format int " + e.getMessage());
            return;
        }

        if (versionCode <= AndroidUtils.getVersionCode(reference.get())) {
            Log.i(TAG, "checkUpdate version code disable");
        } else {
            // Only the exact network type name "wifi" triggers the background download; any other
            // network goes straight to the dialog.
            if (NetworkUtil.getNetworkTypeName(reference.get()).equals("wifi")) { //WiFi自动下载
                Downloader downloader = Downloader.getInstance(reference.get());
                if (!downloader.isVersionDownloaded(downloader.toAppDetails(version))) {
                    startDownloadService(reference);
                    DownloadDialogShow.getInstance().setDownloadDialogShow(false);
                } else {
                    showUpdateDialog(reference.get());
                }
            } else {
                showUpdateDialog(reference.get());
            }
        }
    }

    private void startDownloadService(WeakReference<Activity> reference) {
        Intent intent = new Intent(reference.get(), DownloadService.class);
        // The service receives the whole Version under the "version" extra, so Version must be a
        // type that putExtra accepts, such as Parcelable or Serializable.
        intent.putExtra("version", version);
        // From Android O on, a service started from the background must be started as a foreground
        // service, hence the SDK branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            reference.get().startForegroundService(intent);
        } else {
            reference.get().startService(intent);
        }
    }

    private void showUpdateDialog(Activity activity) {
        // Returns silently when no activity is available or no Version has been received.
        if (Utils.isNotNull((Object) activity) && version != null) {
            new VersionUpdateDialog(activity, version).show();
        }
    }

    /**
     * 更新检测调用后可再次调用
     */
    public void resetCheck() {
        canCheck = true;
    }

}
