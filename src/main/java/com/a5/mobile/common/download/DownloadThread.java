/*
 * Downloads one block of a file over HTTP into a shared target file for a SmartDownloader that
 * runs several of these side by side. Thread indices start at 1. Each thread requests its block's
 * byte range, skipping bytes it already has, seeks to that offset in the file and copies the
 * stream there. As it goes, it reports its running total and each chunk size back to the
 * downloader. stop() sets a flag checked around every read, and the state fields are volatile so
 * the downloader can poll them from another thread.
 */
package com.a5.mobile.common.download;

import android.net.Proxy;
import android.util.Log;

import com.a5.mobile.application.BaseApplication;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

/**
 * 下载线程
 *
 * 此类是在SmartDownloader管理器桌面下工作的，不能单独使用。
 */
public class DownloadThread implements Runnable {
    private static final String TAG = "SmartDownloadThread";
    private URL url;
    private File targetFile;
    private int blockSize; // 分块大小
    private SmartDownloader downloader;
    private int threadIndex; // 用于标示线程
    /**
     * Bytes of this thread's block already on disk; starts from the value passed in for resuming
     * and becomes -1 after a failure.
     */
    private volatile int downloadedBytes; // 已下载大小
    private int threadCount;

    private volatile boolean finished;
    private volatile boolean downloading;
    private volatile boolean stopped;

    /**
     * 构造函数
     */
    public DownloadThread(SmartDownloader downloader, URL url, File targetFile, int blockSize, int downloadedBytes, int threadIndex, int threadCount) {
        finished = false;
        stopped = false;
        this.threadIndex = -1;

        this.url = url;
        this.targetFile = targetFile;
        this.blockSize = blockSize;
        this.downloader = downloader;
        this.threadIndex = threadIndex;
        this.downloadedBytes = downloadedBytes;
        this.threadCount = threadCount;
        this.stopped = false;
    }

    @Override
    public void run() {
        downloading = true;

        // A block that is already fully downloaded is marked finished without opening a
        // connection.
        if (downloadedBytes >= blockSize) {
            finished = true;
            downloading = false;
            return;
        }

        // 指定字节数据下载
        HttpURLConnection httpConnection = null;
        InputStream inputStream = null;
        RandomAccessFile fos = null;

        try {
            httpConnection = openConnection(url);
            httpConnection.setRequestProperty("Referer", url.toString());

            // With blockSize 1000, threadIndex 2 and 200 bytes already saved, the request covers
            // bytes 1200 to 1999.
            int startPos = blockSize * (threadIndex - 1) + downloadedBytes;
            int endPos = blockSize * threadIndex - 1;

            // The last thread asks for everything from its start to the end, so it also picks up
            // any bytes left over after the equal blocks.
            if (threadIndex == threadCount) {
                httpConnection.setRequestProperty("Range", "bytes=" + startPos + "-");
            } else {
                httpConnection.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
            }

            inputStream = httpConnection.getInputStream();
            int len = 50 * 1024;
            byte[] buf = new byte[len];
            log("Thread " + threadIndex + " start download from position " + startPos);

            // Mode rwd writes each chunk's content straight through to storage, and seeking lets
            // every thread write into the same file at its own offset.
            fos = new RandomAccessFile(targetFile, "rwd");
            fos.seek(startPos);

            int offset;
            while (!stopped && (offset = inputStream.read(buf)) != -1) {
                if (stopped) {
                    break;
                }

                if (offset != -1) {
                    fos.write(buf, 0, offset);
                    downloadedBytes += offset;
                    // The downloader receives both this thread's cumulative byte count and the
                    // size of the chunk just written.
                    downloader.onThreadProgress(threadIndex, downloadedBytes);
                    downloader.appendDownloadedSize(offset);
                }
            }
            log("Thread " + threadIndex + " download finish");
            this.finished = true;
        } catch (Exception e) {
            // Any failure ends here, including a null connection from openConnection: the thread
            // stops downloading, marks its progress invalid with -1 and tells the downloader.
            downloading = false;
            downloadedBytes = -1;
            downloader.onThreadError();
            log("Thread " + threadIndex + ":" + e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            } catch (Exception e) {
            }
        }

        downloading = false;
    }


    static private void log(String s) {
        Log.e(TAG, s);
    }

    public boolean isFinished() {
        return finished;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void stop() {
        this.stopped = true;
    }

    /**
     * When Downloader.isCellularNetwork reports true and a system default proxy host exists,
     * traffic goes through that proxy, with the port defaulting to 80. In WAP proxy mode the
     * request goes straight to the proxy's address, carrying the original host in X-Online-Host;
     * otherwise Java's HTTP proxy is used. Returns null if anything here throws.
     */
    public HttpURLConnection openConnection(URL sUrl) {
        HttpURLConnection conn = null;

        try {
            String proxyHost = android.net.Proxy.getDefaultHost();
            int proxyProt = android.net.Proxy.getDefaultPort();

            java.net.Proxy proxy = null;

            if (Downloader.isCellularNetwork(BaseApplication.getInstance().getApp())) {
                if (proxyHost != null) {
                    if (proxyProt <= 0) {
                        proxyProt = 80;
                    }

                    proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyProt));
                }
            }

            if (proxy == null) {
                conn = (HttpURLConnection) sUrl.openConnection();
            } else {
                if (Downloader.isWapProxy) {
                    String urlStr = sUrl.toString();
                    String newUrl = "http://" + proxyHost + ":" + proxyProt + Downloader.getPathFromUrl(urlStr);
                    URL url = new URL(newUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("X-Online-Host", Downloader.getHostFromUrl(urlStr));
                } else {
                    conn = (HttpURLConnection) sUrl.openConnection(proxy);
                }
            }

            conn.setRequestProperty("User-Agent", "J2ME/UCWEB7.4.0.57/139/999");
            conn.setRequestProperty("Accept", "text/xml,text/javascript,text/html");
            // Connecting and reading each time out after 30 seconds.
            conn.setReadTimeout(30 * 1000);
            conn.setConnectTimeout(30 * 1000);
            conn.setInstanceFollowRedirects(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Connection", "Keep-Alive");
        } catch (Exception e) {
            log("openConnection failed: " + e);
        }

        return conn;
    }

}
