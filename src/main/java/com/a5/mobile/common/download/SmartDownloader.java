/*
 * Downloads one task's file by splitting it into equal blocks, each fetched by a DownloadThread on
 * its own new thread, while the calling thread polls every 300 ms. Workers report bytes through
 * appendDownloadedSize and failures through onThreadError. The poller copies the running total
 * into the task's downloading row and the listener. It stops on completion, error or pause. On
 * completion the row moves from the downloading table to the downloaded table, and a
 * MSG_DOWNLOAD_COMPLETE message carrying the task goes to the Downloader's handler.
 */
package com.a5.mobile.common.download;

import android.os.Message;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one task's file with several DownloadThreads, each fetching its block by range. Keeps
 * the downloading row up to date; when every block is in, the row moves to the downloaded table
 * and the Downloader is told (MSG_DOWNLOAD_COMPLETE).
 */
public class SmartDownloader {
    private final Downloader downloader;
    private final DownloadTaskInfo info;
    private final File targetFile;
    private final int threadCount;
    private DownloadThread[] threads;
    private long downloadedSize;
    /**
     * These are volatile so the polling loop sees flags set by worker threads or by pause from
     * another thread.
     */
    private volatile boolean error;
    private volatile boolean paused;

    public SmartDownloader(Downloader downloader, DownloadTaskInfo info, File targetFile, int threadCount) {
        this.downloader = downloader;
        this.info = info;
        this.targetFile = targetFile;
        this.threadCount = threadCount;
    }

    /**
     * Runs on the calling thread until the file is complete, a block fails or pause is called.
     */
    public void download(SmartDownloadProgressListener listener) throws Exception {
        URL url = new URL(info.fileUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connection is opened only to read the length. It is -1 when the server sends none,
        // and that is rejected below.
        long total = connection.getContentLengthLong();
        connection.disconnect();
        if (total <= 0) {
            throw new IllegalStateException("unknown file size of " + info.fileUrl);
        }
        info.fileTotalSize = total;
        RandomAccessFile file = new RandomAccessFile(targetFile, "rw");
        try {
            file.setLength(total);
        } finally {
            file.close();
        }

        // Ceiling division, so the blocks together cover the whole file. For example, total 10
        // with 3 threads gives (10 + 2) / 3 = 4, and 3 × 4 = 12 ≥ 10.
        int blockSize = (int) ((total + threadCount - 1) / threadCount);
        threads = new DownloadThread[threadCount];
        downloadedSize = 0;
        for (int i = 0; i < threadCount; i++) {
            threads[i] = new DownloadThread(this, url, targetFile, blockSize, 0, i + 1, threadCount);
            new Thread(threads[i], "SmartDownloadThread" + (i + 1)).start();
        }
        // pause may have run before the threads existed, when stopThreads had nothing to stop.
        // This stops the threads that were just started.
        if (paused) {
            stopThreads();
        }
        info.state = downloader.STATE_DOWNLOADING;
        while (!paused && !error && !allFinished()) {
            Thread.sleep(300);
            info.fileDownLoadSize = downloadedSize();
            updateRow();
            if (listener != null) {
                listener.onProgress((int) info.fileDownLoadSize);
            }
        }
        // A paused run matches neither branch, so the row keeps its last polled size and state.
        if (error) {
            stopThreads();
            info.state = downloader.STATE_ERROR;
            updateRow();
        } else if (!paused) {
            info.fileDownLoadSize = total;
            info.state = downloader.STATE_COMPLETED;
            // The package name is quoted straight into the selection, so rows are matched by
            // package name alone.
            String where = "file_package_name = \"" + info.packageName + "\"";
            downloader.dbHelper.deleteAndNotify("downloading", where, null, info);
            downloader.dbHelper.insertAndNotify("downloaded", Downloader.toContentValues(info), info);
            Message.obtain(downloader.handler, Downloader.MSG_DOWNLOAD_COMPLETE, info).sendToTarget();
        }
    }

    private void updateRow() {
        downloader.dbHelper.updateAndNotify("downloading", Downloader.toContentValues(info), "file_package_name = \"" + info.packageName + "\"", null, info);
    }

    private boolean allFinished() {
        for (DownloadThread thread : threads) {
            if (!thread.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only pauses when the name matches this task. packageName must not be null.
     */
    public void pause(String packageName) {
        if (packageName.equals(info.packageName)) {
            paused = true;
            stopThreads();
        }
    }

    private void stopThreads() {
        if (threads != null) {
            for (DownloadThread thread : threads) {
                thread.stop();
            }
        }
    }

    void onThreadProgress(int threadIndex, int downloadedBytes) {
    }

    /**
     * Synchronized together with downloadedSize() so that concurrent additions are not lost and
     * the 64-bit total is never read half written.
     */
    synchronized void appendDownloadedSize(int size) {
        downloadedSize += size;
    }

    private synchronized long downloadedSize() {
        return downloadedSize;
    }

    void onThreadError() {
        error = true;
    }
}
