/*
 * Serializable record of one download: the file's URL, name, type, sizes, package, version code
 * and silent flag. It is filled either from an AppDetails for a new .apk download, or from the
 * first matching database row looked up by package name.
 */
package com.a5.mobile.common.download;

import android.content.Context;
import android.database.Cursor;

import com.a5.mobile.common.download.DB.DownloadHelper;

import java.io.Serializable;

public class DownloadTaskInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String fileName;
    public int state;
    public String fileUrl;
    public long fileTotalSize;
    public long fileDownLoadSize;
    public String fileTyep;
    public String packageName;
    public int isSilence;
    public String versionCode;

    public DownloadTaskInfo(){
    }

    public DownloadTaskInfo(AppDetails appDetails){
        fileUrl = appDetails.getDownloadUrl();
        fileName = appDetails.getTitle();
        // Tasks built from app details are always treated as .apk files.
        fileTyep = ".apk";
        packageName = appDetails.getPackageName();
        versionCode = appDetails.getVersionCode() + "";
        isSilence = appDetails.getIsSilence();
    }


    /**
     * Returns null when no row matches key in FILE_PACKAGE_NAME. If reading a column throws, the
     * exception is printed and the partly filled object is still returned. The cursor is closed
     * whenever it is non-null.
     */
    public static DownloadTaskInfo createDownloadTaskInfo(Context context, Object key,String packageName) {
        DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();
        Cursor cursor = DownloadHelper.getInstance(context).query(packageName,null,DatabaseProvider.Downloads.FILE_PACKAGE_NAME + " = ?", new String[]{String.valueOf(key)},null);
        try{
            if(cursor.moveToFirst()){
                downloadTaskInfo.fileUrl = cursor.getString(DatabaseProvider.Downloads.FILE_URL_COLUMN_INDEX);
                downloadTaskInfo.fileName = cursor.getString(DatabaseProvider.Downloads.FILE_NAME_COLUMN_INDEX);
                downloadTaskInfo.fileTyep = cursor.getString(DatabaseProvider.Downloads.FILE_TYPE_COLUMN_INDEX);

                // Sizes are read as int and widened into the long fields.
                downloadTaskInfo.fileDownLoadSize = cursor.getInt(DatabaseProvider.Downloads.FILE_DOWNLOAD_SIZE_COLUMN_INDEX);
                downloadTaskInfo.fileTotalSize = cursor.getInt(DatabaseProvider.Downloads.FILE_TOTAL_SIZE_COLUMN_INDEX);
                // The version code is kept in the FILE_ID column.
                downloadTaskInfo.versionCode = cursor.getString(DatabaseProvider.Downloads.FILE_ID_COLUMN_INDEX);
                downloadTaskInfo.packageName = cursor.getString(DatabaseProvider.Downloads.PACKAGE_NAME_COLUMN_INDEX);
                downloadTaskInfo.isSilence = cursor.getInt(DatabaseProvider.Downloads.IS_SILENCE_COLUMN_INDEX);
            }else{
                downloadTaskInfo = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return downloadTaskInfo;
    }
}
