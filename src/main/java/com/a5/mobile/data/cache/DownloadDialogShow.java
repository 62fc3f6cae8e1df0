/*
 * Keeps one process-wide flag for whether the download dialog should show; it is true until a
 * caller sets it and lives only in memory.
 */
package com.a5.mobile.data.cache;

/**
 * 下载弹框显示操作
 */
public class DownloadDialogShow {
    private static volatile DownloadDialogShow mInstance = null;
    private boolean isDownloadDialogShow = true;

    public static DownloadDialogShow getInstance() {
        if (mInstance == null) {
            synchronized (DownloadDialogShow.class) {
                if (mInstance == null) {
                    mInstance = new DownloadDialogShow();
                }
            }
        }
        return mInstance;
    }

    public boolean isDownloadDialogShow() {
        return isDownloadDialogShow;
    }

    public void setDownloadDialogShow(boolean downloadDialogShow) {
        isDownloadDialogShow = downloadDialogShow;
    }
}
