/*
 * Downloads one URL to a local file on a background thread and reports the outcome on the UI
 * thread. doInBackground streams the HTTP body into destPath plus ".tmp", then swaps that file in
 * for the destination. It returns null for success, including the skipped case where the file
 * exists and overwrite is false, or the Exception that stopped it. onPostExecute turns that into
 * onSuccess or onError, so setCallBack and setOverwrite must be called before execute.
 */
package com.a5.mobile.lib.base.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一个文件到给定的本地路径。先写到同目录的临时文件, 完成后改名, 中途失败不留下半个文件。
 */
public class FileDownloader extends AsyncTask<Void, Void, Exception> {

    public interface FileDownloadCallBack {
        void onSuccess(String taskId, String filePath);

        void onError(String taskId, Exception e);
    }

    private final String taskId;
    private final String url;
    private final String destPath;
    private FileDownloadCallBack callBack;
    /**
     * Defaults to true: an existing destination is downloaded again and replaced.
     */
    private boolean overwrite = true;

    public FileDownloader(String taskId, String url, String destPath) {
        this.taskId = taskId;
        this.url = url;
        this.destPath = destPath;
    }

    public void setCallBack(FileDownloadCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * false时, 目标文件已存在就不再下载
     */
    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        File dest = new File(destPath);
        // Skipping counts as success, so onSuccess still receives destPath.
        if (dest.exists() && !overwrite) {
            return null;
        }
        File parent = dest.getParentFile();
        // Missing parent directories are created first; if that fails the task ends with an
        // IOException before any network use.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return new java.io.IOException("cannot create " + parent);
        }
        // The temporary file sits beside the destination so the final renameTo stays on one
        // filesystem.
        File tmp = new File(destPath + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting gives up after 15 s and each read after 30 s without data; a timeout
            // becomes the exception returned below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Integer division keeps only the hundreds digit, so any 2xx passes; 304 gives 3 and
            // 404 gives 4, both rejected.
            if (connection.getResponseCode() / 100 != 2) {
                return new java.io.IOException("http " + connection.getResponseCode() + " for " + url);
            }
            in = connection.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Cancellation is checked once per 8 KB chunk; AsyncTask then calls onCancelled
                // instead of onPostExecute, so this value reaches no callback.
                if (isCancelled()) {
                    return new java.io.InterruptedIOException("cancelled");
                }
                out.write(buffer, 0, len);
            }
            // Closed here as well as in finally so the data is flushed and the handle released
            // before the rename; nulling it keeps finally from closing it twice.
            out.close();
            out = null;
            // && binds tighter than ||: if an existing dest cannot be deleted the rename is never
            // tried; otherwise a failed rename is the error.
            if (dest.exists() && !dest.delete() || !tmp.renameTo(dest)) {
                return new java.io.IOException("cannot write " + dest);
            }
            return null;
        } catch (Exception e) {
            // Exceptions are returned, not thrown, so they reach onError on the main thread.
            return e;
        } finally {
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            // Runs on every exit: after a successful rename tmp no longer exists, otherwise the
            // partial file is removed so no half file remains.
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }

    @Override
    protected void onPostExecute(Exception e) {
        // With no callback the result is dropped silently.
        if (callBack == null) {
            return;
        }
        if (e == null) {
            callBack.onSuccess(taskId, destPath);
        } else {
            callBack.onError(taskId, e);
        }
    }
}
