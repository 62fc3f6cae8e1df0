/*
 * Holds the details of one app download and fills them either from a DownloadTaskInfo or from a
 * row of the downloads table; the rest is plain getters and setters.
 */
package com.a5.mobile.common.download;

import android.database.Cursor;

import java.io.Serializable;

/**
 * An app package to download: its url, package name, version and silence mode (2 installs only
 * while the download dialog shows).
 */
public class AppDetails implements Serializable {
    private String title;
    private String downloadUrl;
    private String packageName;
    private int versionCode;
    private String versionName;
    private int isSilence;

    public AppDetails() {
    }

    /**
     * Copies the task's fields. A null versionCode becomes 0, while any other non-numeric string,
     * an empty one included, makes parseInt throw NumberFormatException. versionName stays null.
     */
    public AppDetails(DownloadTaskInfo info) {
        title = info.fileName;
        downloadUrl = info.fileUrl;
        packageName = info.packageName;
        versionCode = info.versionCode == null ? 0 : Integer.parseInt(info.versionCode);
        isSilence = info.isSilence;
    }

    /**
     * From a row of the downloading/downloaded table; moveToFirst first when asked.
     */
    public AppDetails(Cursor cursor, boolean moveToFirst) {
        // When moveToFirst is asked for and the cursor has no rows, every field keeps its default:
        // null strings and 0 codes.
        if (moveToFirst && !cursor.moveToFirst()) {
            return;
        }
        title = cursor.getString(DatabaseProvider.Downloads.FILE_NAME_COLUMN_INDEX);
        downloadUrl = cursor.getString(DatabaseProvider.Downloads.FILE_URL_COLUMN_INDEX);
        // The version code is read from the FILE_ID column. Null or empty text gives 0, and other
        // non-numeric text throws. isSilence is not read from the row and stays 0.
        String code = cursor.getString(DatabaseProvider.Downloads.FILE_ID_COLUMN_INDEX);
        versionCode = code == null || code.isEmpty() ? 0 : Integer.parseInt(code);
        // Unlike the other columns, the package name column is looked up by name rather than by a
        // fixed index constant.
        packageName = cursor.getString(cursor.getColumnIndex(DatabaseProvider.Downloads.FILE_PACKAGE_NAME));
    }

    public String getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getIsSilence() {
        return isSilence;
    }

    public void setIsSilence(int isSilence) {
        this.isSilence = isSilence;
    }
}
