/*
 * Manages app-package downloads as a process-wide singleton that keeps its state in two database
 * tables: "downloading" for unfinished rows and "downloaded" for finished ones. startDownload
 * reads those tables and decides whether to resume, restart or go straight to installing. To
 * download, enqueueTask puts a DownloadTask on a shared blocking queue, and up to maxThreads
 * WorkThreads drain it, each running one task at a time through SmartDownloader. Workers report
 * back through the Handler built in the constructor, which installs finished packages, prunes dead
 * workers and reloads pending rows. getInstance must run before the static file helpers, because
 * they read appContext, which the constructor sets.
 */
package com.a5.mobile.common.download;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.a5.mobile.common.download.DB.DownloadHelper;
import com.a5.mobile.data.cache.DownloadDialogShow;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.IOUtil;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.Version;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 安装包下载类
 */
public class Downloader {

    /**
     * Appended to the package name to form the private copy's file name in the app files
     * directory, e.g. package com.x gives com.xTEMP.apk.
     */
    public static final String TEMP_SUFFIX = "TEMP"; // 临时文件后缀

    public static final String APK_EXTENSION = ".apk";

    /**
     * Handler message code whose obj is the DownloadTaskInfo whose apk should be size-checked and
     * installed.
     */
    public static final int MSG_DOWNLOAD_COMPLETE = 0x1;

    public static final int MSG_SHOW_DIALOG = 0x2;

    private final String TAG = "Downloader";

    //等待
    public final int STATE_WAITING = 0x0;
    //下载
    public final int STATE_DOWNLOADING = 0x1;
    //完成
    public final int STATE_COMPLETED = 0x2;
    //暂停
    public final int STATE_PAUSED = 0x3;
    //错误
    public final int STATE_ERROR = 0x4;
    //连接
    public final int STATE_CONNECTING = 0x5;
    //取消下载
    public final int STATE_CANCELLED = 0x6;

    //最大线程数
    public int maxThreads = 0;
    //停止下载
    public volatile boolean stopped = false;
    //工作线程集合
    private List<WorkThread> workThreads = null;
    //工作队列
    private BlockingQueue<DownloadTask> taskQueue = new LinkedBlockingQueue<>();
    //取消的下载任务
    private Hashtable<String, Object> cancelledTasks = new Hashtable<>();
    //缓存目录地址
    private String cacheDirPath = null;
    /**
     * Built in the constructor, so its messages run on the Looper of the thread that first calls
     * getInstance; worker threads and startDownload post to it.
     */
    public Handler handler = null;

    // 下载数据库
    public DownloadHelper dbHelper;
    //下载提示框
    private AlertDialog.Builder dialogBuilder = null;
    public boolean inProgress = false;

    //app上下文
    public static Context appContext = null;

    /**
     * Singleton returned by getInstance; also handed to each SmartDownloader.
     */
    private static Downloader instance;

    public static boolean isWapProxy = false; // 是否为wap网络

    /**
     * 初始化
     *
     * @param context
     */
    private Downloader(Context context) {
        // Kept statically so the static getApkFile can build paths; only the context from the
        // first getInstance call is ever stored.
        appContext = context;
        dbHelper = DownloadHelper.getInstance(appContext);
        cacheDirPath = getApkDirectory(appContext);
        // enqueueTask starts another WorkThread only while fewer than this many exist;
        // setMaxThreads changes it later.
        this.maxThreads = 2;
        // A Vector, so adds from enqueueTask and removals from the handler go through synchronized
        // methods.
        this.workThreads = new Vector<>();

        // 将上次未结束的下载项置为暂停
        ContentValues values = new ContentValues();
        // No worker exists yet in a fresh instance, so rows left waiting, connecting or
        // downloading by a previous run are set to paused, a state reloadDownloads treats as
        // resumable.
        values.put("filestate", STATE_PAUSED);
        dbHelper.update("downloading", values, "filestate" + "=" + STATE_DOWNLOADING, null);
        dbHelper.update("downloading", values, "filestate" + "=" + STATE_CONNECTING, null);
        dbHelper.update("downloading", values, "filestate" + "=" + STATE_WAITING, null);

        // No Looper is passed, so the handler binds to the current thread's Looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Null for the empty messages such as STATE_ERROR and STATE_CANCELLED; only the
                // completion branch reads it.
                DownloadTaskInfo info = (DownloadTaskInfo) message.obj;
                switch (message.what) {
                    case MSG_DOWNLOAD_COMPLETE:
                        if (info != null) {
                            File file = getApkFile(info.packageName);
                            // A length that differs from the expected total marks the file as bad:
                            // e.g. total 1000 bytes but 800 on disk deletes the file and its
                            // downloaded row, then resumeDownload runs startDownload again, which
                            // now finds no downloaded row and queues a new download.
                            if (file.exists() && info.fileTotalSize != file.length()) {
                                if (file.exists()) {
                                    file.delete();
                                    dbHelper.deleteAndNotify("downloaded", "file_package_name" + "=" + "\"" + info.packageName + "\"", null, info);
                                    resumeDownload(info);
                                }

                            } else {
                                // The private copy in the files directory is made only when the
                                // apk directory path contains the internal cache path; the
                                // installer is then given that copy.
                                if (cacheDirPath.contains(appContext.getCacheDir().toString())) {
                                    file = copyToInternalStorage(file, info.packageName);
                                }
                                if (info.isSilence == 2) { //静默2 仅在下载对话框显示时安装
                                    if (DownloadDialogShow.getInstance().isDownloadDialogShow()) {
                                        installApk(file);
                                    }
                                } else {
                                    // Any isSilence value other than 2, including the 1 that
                                    // download() uses, installs as soon as the file checks out.
                                    installApk(file);
                                }
                            }

                        }
                        break;
                    case MSG_SHOW_DIALOG:
                        break;

                    // Workers post this after each task and when they exit, so dead threads leave
                    // workThreads and enqueueTask can start replacements.
                    case STATE_ERROR:
                        removeFinishedThreads();
                        break;
                    case STATE_CANCELLED:
                        // Requeues every resumable row from the downloading table.
                        reloadDownloads();
                        break;
                }
            }
        };
    }

    // 获取Apk路径
    public static final String getApkDirectory(Context context) {
        String path = "";
        String packageName = AndroidUtils.getAppPackageName(context);
        // Prefers the app's external cache directory; falls back to Android/data/<package>/cache
        // on external storage when media is not mounted or that directory is null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null) {
            path = context.getExternalCacheDir().getAbsoluteFile() + File.separator
                    + "apk";
        } else {
            path = Environment.getExternalStorageDirectory()
                    + File.separator + "Android" + File.separator + "data"
                    + File.separator + packageName + File.separator + "cache"
                    + File.separator + "apk";
        }
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parent directories; this runs on every call, so a
            // deleted directory is recreated.
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, as getApkFile does.
        return path + File.separator;
    }

    /**
     * 将Apk 复制到内部存储空间
     *
     * @param external    外部存储地址
     * @param packageName 包名
     * @return
     */
    public File copyToInternalStorage(File external, String packageName) {
        // Same path openFileOutput writes to below, because openFileOutput creates files in
        // getFilesDir; if a copy already exists it is returned without copying again.
        File tempFile = getTempFile(packageName);
        if (!tempFile.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(external);
                // MODE_PRIVATE keeps the copy readable only by this app's user id.
                FileOutputStream fos = appContext.openFileOutput(packageName + Downloader.TEMP_SUFFIX + Downloader.APK_EXTENSION, Context.MODE_PRIVATE);
                byte[] b = new byte[1024];
                int len;
                while ((len = in.read(b)) != -1) {
                    fos.write(b, 0, len);
                }
                fos.flush();
                in.close();
                fos.close();
                return tempFile;
            } catch (Exception e) {
                e.printStackTrace();
                // Null is returned when reading the source or writing the copy throws.
                return null;
            } finally {
                IOUtil.closeQuietly(in);
            }
        }
        return tempFile;
    }

    public void installApk(File file) {
        AndroidUtils.installApk(appContext, file);
    }

    /**
     * @param details 下载项信息
     * @description: 下载
     */
    public void download(AppDetails details) {
        // Mode 1 installs on completion without the dialog check applied to mode 2 in the handler.
        downloadWithMode(details, 1);
    }

    public void downloadWithMode(AppDetails details, int isSilence) {
        // Any exception from startDownload is printed and swallowed, so callers get no failure
        // signal.
        try {
            details.setIsSilence(isSilence);
            startDownload(details);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param info 下载项信息
     * @description:恢复下载
     */
    private void resumeDownload(DownloadTaskInfo info) {
        // Rebuilds details from the stored task info and reruns the full startDownload decision.
        startDownload(new AppDetails(info));
    }

    /**
     * @param details
     * @description 开始下载
     */
    public void startDownload(AppDetails details) {

        // Without an apk directory nothing is queued; the call posts STATE_PAUSED and returns.
        if (TextUtils.isEmpty(cacheDirPath)) {
            handler.sendEmptyMessage(STATE_PAUSED);
            return;
        }

        // Only whether a downloaded row exists matters here, so the cursor is closed at once and
        // just its nullness is used afterwards.
        Cursor cursorDownloaded = queryDownloadedRecord(details);
        if (cursorDownloaded != null) {
            cursorDownloaded.close();
        }

        if (cursorDownloaded == null) {

            // 再查询正在下载表里面的数据
            Cursor cursorDownloading = queryDownloadingRecord(details);
            LogUtils.log(TAG, "startDownload 没有下载完成");
            // 如果没有下载过

            if (cursorDownloading == null) {

                //将下载项插入下载表
                if (addDownloadingRecord(details)) {
                    // 添加下载项数据库记录
                    enqueueTask(new DownloadTaskInfo(details));
                }

                LogUtils.log(TAG, "startDownload cursorDownloading");

            } else {

                // Column 7 holds the stored version code (written as fileid by toContentValues);
                // it must be read before the cursor is closed below.
                boolean sameVersion = String.valueOf(details.getVersionCode()).equals(cursorDownloading.getString(7));
                //如果之前下载过一部分,更新下载项数据库的状态为“等待”
                DownloadTaskInfo info = updateDownloadingRecord(details, cursorDownloading);
                // Closed only after updateDownloadingRecord has read the stored sizes from this
                // row.
                cursorDownloading.close();

                //如果下载中记录的版本与当前版本一致，继续该下载项
                if (sameVersion) {

                    // Resumes from the stored byte count, e.g. 400 of 1000 bytes already fetched.
                    enqueueTask(info);

                } else {

                    // 否则删除旧的下载记录后重新添加
                    markDownloading(details);

                    // markDownloading has removed the old row and its files, so this inserts a
                    // fresh row for the new version.
                    if (addDownloadingRecord(details)) {

                        enqueueTask(new DownloadTaskInfo(details));
                    }

                }

                LogUtils.log(TAG, "startDownload 下载中");

            }

        } else {
            // 如果已经下载完成
            LogUtils.log(TAG, "startDownload 下载完成");
            //检查文件是否存在
            File file = getDetailsApkFile(details);

            // A downloaded row whose apk is gone from disk is discarded and the package is fetched
            // from scratch.
            if (file == null || !file.exists()) {

                // 抹除已下载的版本记录
                markDownloaded(details);
                // 更新下载表
                if (addDownloadingRecord(details)) {
                    enqueueTask(new DownloadTaskInfo(details));
                }

            } else {
                //如果是该版本，表里面，但是没有安装，直接更新到下载完成状态
                if (isVersionDownloaded(details)) {
                    // Info is read from the downloaded table; the handler then compares its total
                    // size with the file on disk before installing.
                    DownloadTaskInfo info = DownloadTaskInfo.createDownloadTaskInfo(appContext, details.getPackageName(), "downloaded");
                    info.state = STATE_COMPLETED;
                    Message msg = Message.obtain();
                    msg.what = MSG_DOWNLOAD_COMPLETE;
                    msg.obj = info;
                    handler.sendMessage(msg);
                    // No network work is queued for a version already complete on disk.
                    return;
                }
                // 抹除已下载的版本记录
                markDownloaded(details);
                // 更新下载表
                if (addDownloadingRecord(details)) {
                    // Reached when the stored version differs: the old row and files were removed,
                    // so the newer version is downloaded.
                    enqueueTask(new DownloadTaskInfo(details));
                }

            }
        }
    }

    /**
     * Version转换成AppDetails
     *
     * @param version
     * @return
     */
    public AppDetails toAppDetails(Version version) {
        AppDetails details = new AppDetails();
        details.setDownloadUrl(version.getApp_url());
        // The package name is this app's own, so the apk file is named after the running app.
        details.setPackageName(AndroidUtils.getAppPackageName(appContext));
        // Integer.parseInt throws NumberFormatException for a null or non-numeric version code.
        details.setVersionCode(Integer.parseInt(version.getVersion_code()));
        details.setVersionName(version.getVersion());
        return details;
    }

    /**
     * 判断已下载表中的版本是否与当前版本一致
     *
     * @param details
     * @return
     */
    public boolean isVersionDownloaded(AppDetails details) {

        try {
            Cursor c = queryDownloadedRecord(details);
            if (c != null) {
                AppDetails appDetails = new AppDetails(c, true);
                c.close();
                // Any exception while reading the row yields false.
                if (appDetails.getVersionCode() == details.getVersionCode()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从取消任务表中移除该包名对应的一项
     *
     * @param packageName
     * @return 是否移除
     */
    private boolean removeCancelledTask(String packageName) {
        // An empty package name never counts as found, because an empty key means no match.
        String key = "";
        for (Map.Entry<String, Object> entry : cancelledTasks.entrySet()) {
            if (entry.getKey().equals(packageName)) {
                key = entry.getKey();
                break;
            }
        }
        if (!TextUtils.isEmpty(key)) {
            cancelledTasks.remove(key);
            return true;
        }
        return false;
    }

    /**
     * 查询下载表获取已有文件
     *
     * @param details
     * @return
     */
    public Cursor queryDownloadedRecord(AppDetails details) {
        if (details != null) {

            Cursor c = dbHelper.query("downloaded", null, buildPackageWhereClause(details), null, null);
            // The caller gets the cursor positioned on the first match and must close it; a cursor
            // with no rows is closed here and null returned.
            if (c.moveToFirst()) {
                return c;
            }
            c.close();

        }
        return null;
    }

    /**
     * 是否存在下载记录（正在下载或已下载）
     *
     * @return
     */
    public boolean hasDownloadRecords() {
        // True when either table holds at least one row.
        Cursor[] cursors = {dbHelper.query("downloading", null, null, null, "_id desc"),
                dbHelper.query("downloaded", null, null, null, "_id desc")};
        int downloadingCount = cursors[0].getCount();
        int downloadedCount = cursors[1].getCount();
        cursors[0].close();
        cursors[1].close();
        return (cursors[0] != null || cursors[1] != null) && (downloadingCount != 0 || downloadedCount != 0);
    }

    /**
     * @param details
     * @return
     * @description 向下载项数据库插入下载项的记录
     */
    private boolean addDownloadingRecord(AppDetails details) {
        // Nothing is inserted unless the utility reports URL, version code and package name all
        // non-blank; callers queue a task only when this returns true.
        if (Utils.isAllNotBlank(new String[]{details.getDownloadUrl(), details.getVersionCode() + "", details.getPackageName()})) {
            DownloadTaskInfo info = new DownloadTaskInfo(details);
            dbHelper.insertAndNotify("downloading", toContentValues(info), info);
            return true;
        }
        return false;
    }

    /**
     * 获取正在下载的下载项记录（不含已下载完的记录）
     *
     * @param details
     * @return
     */
    Cursor queryDownloadingRecord(AppDetails details) {
        if (details != null) {

            Cursor c = dbHelper.query("downloading", null, buildPackageWhereClause(details), null, null);
            // Same contract as queryDownloadedRecord: an open cursor on the first row, or null.
            if (c.moveToFirst()) {

                return c;

            }
            c.close();
        }
        return null;
    }


    /**
     * @param details
     * @return
     * @description 当记录存在时的更新下载项记录
     */
    private DownloadTaskInfo updateDownloadingRecord(AppDetails details, Cursor cursor) {
        // Keeps the fields from details but takes the sizes from the stored row (column 5
        // downloaded bytes, column 4 total), so progress survives; the state is waiting until a
        // worker takes the task.
        DownloadTaskInfo info = new DownloadTaskInfo(details);
        info.fileDownLoadSize = cursor.getInt(5);
        info.fileTotalSize = cursor.getInt(4);
        info.state = STATE_WAITING;
        dbHelper.updateAndNotify("downloading", toContentValues(info), buildPackageWhereClause(details), null, info);
        return info;
    }

    /**
     * 将下载项插入下载队列中
     *
     * @param info
     */
    private void enqueueTask(DownloadTaskInfo info) {
        DownloadTask runner = new DownloadTask(info);
        // Cleared so a worker started after stopAll does not exit at its first loop check.
        stopped = false;
        try {
            // The queue is unbounded, so put does not block.
            taskQueue.put(runner);
            // With maxThreads workers already present, no thread is added; an existing worker
            // takes the task once it finishes its current one.
            if (maxThreads > workThreads.size()) {
                WorkThread worker = new WorkThread();
                workThreads.add(worker);
                worker.start();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The result is ignored; canContinue always returns true.
        canContinue();
    }

    /**
     * @param details
     * @return
     * @description 按包名查询的条件语句
     */
    private String buildPackageWhereClause(AppDetails details) {
        // Puts the raw package name in double quotes inside the SQL text, e.g. file_package_name =
        // "com.x".
        return "file_package_name" + " = \"" + details.getPackageName() + "\"";
    }

    /**
     * @return
     * @description 是否继续下载
     */
    public boolean canContinue() {
        return true;
    }

    /**
     * @description 取消下载
     */
    public void cancelDownload(String packageName) {
        // Queued tasks are only marked: the worker that later takes one sees the mark, drops the
        // task and ends.
        for (DownloadTask task : taskQueue) {
            if (task.taskInfo != null && packageName.equals(task.taskInfo.packageName)) {
                cancelledTasks.put(packageName, task);
            }
        }
        // Each worker pauses its current task only if that task's package matches; the task is
        // then stored as paused.
        for (int i = 0; i < workThreads.size(); i++) {
            workThreads.get(i).cancelTask(packageName);
        }
    }

    /**
     * @description 停止所有任务
     */
    public void stopAll() {
        // Set before the interrupts so that woken workers leave their loop instead of taking
        // another task.
        stopped = true;
        taskQueue.clear();
        for (int i = 0; i < workThreads.size(); i++) {
            workThreads.get(i).interrupt();
        }
        // Threads leave the list immediately; each still posts STATE_ERROR as it exits.
        workThreads.clear();
    }

    /**
     * 删除已下载记录及安装包
     *
     * @param details
     * @return
     */
    boolean markDownloaded(AppDetails details) {
        try {
            //抹除版本记录，并且删除安装包
            DownloadTaskInfo info = new DownloadTaskInfo(details);
            // Deletes only the downloaded row; the finally block removes the apk and the private
            // copy even when this throws.
            dbHelper.deleteAndNotify("downloaded", buildPackageWhereClause(details), null, info); //删除历史下载完成记录。
            return true;
        } catch (Exception e) {

        } finally {
            deleteTempFiles(details.getPackageName());
        }
        // Reached only when the delete threw.
        return false;
    }

    /**
     * 删除正在下载记录及安装包
     *
     * @param details
     * @return
     */
    boolean markDownloading(AppDetails details) {
        try {
            DownloadTaskInfo info = new DownloadTaskInfo(details);
            // Deletes only the downloading row; the files are removed in the finally block as
            // well.
            dbHelper.deleteAndNotify("downloading", buildPackageWhereClause(details), null, info); //正在下载表里删除此记录
            return true;
        } catch (Exception e) {

        } finally {
            deleteTempFiles(details.getPackageName());
        }
        return false;
    }

    void deleteTempFiles(String packageName) {
        // Covers both the apk in the cache directory and the private copy in the files directory.
        File apk = getApkFile(packageName);
        File temp = getTempFile(packageName);
        if (apk.exists()) {
            apk.delete();
        }
        if (temp.exists()) {
            temp.delete();
        }
    }

    public static File getApkFile(String packageName) { //apk文件名采用包名,存入sdcard_apk目录
        // Null for an empty package name, otherwise e.g. <apk dir>/com.x.apk.
        return TextUtils.isEmpty(packageName) ? null : new File((getApkDirectory(appContext) + packageName) + APK_EXTENSION);
    }

    public File getDetailsApkFile(AppDetails details) {
        return details == null || TextUtils.isEmpty(details.getPackageName()) ? null : getApkFile(details.getPackageName());
    }

    public File getTempFile(String packageName) {
        // Matches the file name copyToInternalStorage passes to openFileOutput.
        return new File(appContext.getFilesDir() + File.separator + packageName + TEMP_SUFFIX + APK_EXTENSION);
    }


    public void setMaxThreads(int ms) {
        // Read by enqueueTask when deciding whether to start a worker, and by
        // applyConcurrencyLimit on each worker loop.
        this.maxThreads = ms;
    }

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            instance = new Downloader(context);
        }
        return instance;
    }

    /**
     * The column order that reloadDownloads and updateDownloadingRecord read by index comes from
     * this table layout; the version code goes into fileid.
     */
    public static ContentValues toContentValues(DownloadTaskInfo info) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("filename", info.fileName);
        contentValues.put("fileurl", info.fileUrl);
        contentValues.put("filestate", info.state);
        contentValues.put("filetotalsize", Long.valueOf(info.fileTotalSize));
        contentValues.put("filedownloadsize", Long.valueOf(info.fileDownLoadSize));
        contentValues.put("filetype", info.fileTyep);
        contentValues.put("fileid", info.versionCode);
        contentValues.put("file_package_name", info.packageName);
        contentValues.put("is_silence", info.isSilence);
        return contentValues;
    }

    /**
     * Loops taking tasks from the shared queue and running each to completion on its own thread.
     */
    private class WorkThread extends Thread {

        /**
         * Last task taken from the queue; cancelTask forwards to it.
         */
        DownloadTask currentTask = null;

        /**
         * Set by applyConcurrencyLimit, possibly from another worker, and checked only before each
         * take, so a flagged worker still runs the task it next takes before exiting.
         */
        public boolean paused;

        @Override
        public void run() {

            // Exits once paused or after stopAll.
            while (!paused && !isStopped()) {

                try {
                    // 限制线程数量
                    applyConcurrencyLimit();
                    //如果任务队列为空，那么take()语句将会阻塞
                    currentTask = taskQueue.take();
                    // A task without info, or one marked cancelled, ends this worker through the
                    // return below.
                    if (currentTask.taskInfo != null) {

                        String key = "";
                        for (Map.Entry<String, Object> entry : cancelledTasks.entrySet()) {
                            if (entry.getKey().equals(currentTask.taskInfo.packageName)) {
                                key = entry.getKey();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(key)) {
                            // Runs synchronously, so each worker handles one package at a time;
                            // the STATE_ERROR message that follows makes the handler prune
                            // finished workers.
                            currentTask.run();
                            handler.sendEmptyMessage(STATE_ERROR);
                            continue;
                        }
                        // The cancel mark is consumed, so a later download of the same package is
                        // not dropped.
                        cancelledTasks.remove(key);

                    }
                    // 任务已取消或无任务信息时结束线程
                    return;

                } catch (InterruptedException e) {
                    // An interrupt from stopAll lands here; the loop condition then sees stopped
                    // and exits.
                    e.printStackTrace();
                }
            }
            // Reached only through the loop condition, not the returns above, so a worker that
            // ends on a cancelled task stays in workThreads until another worker posts
            // STATE_ERROR.
            handler.sendEmptyMessage(STATE_ERROR);
        }

        /**
         * 限制线程数量
         */
        void applyConcurrencyLimit() {

            // E.g. maxThreads 1 with two workers flags the second; 2 flags the third only when
            // exactly three exist; 3 clears every flag; any other value changes nothing.
            switch (maxThreads) {
                case 1:
                    if (workThreads.size() > 1) {
                        for (int i = 1, size = workThreads.size(); i < size; i++) {
                            workThreads.get(i).paused = true;
                        }
                    }


                    break;
                case 2:  //限制3
                    if (workThreads.size() == 3) {
                        workThreads.get(2).paused = true;
                    }


                    break;
                case 3:
                    for (WorkThread workThread : workThreads) {
                        workThread.paused = false;
                    }
                    break;

            }
        }

        /**
         * Forwarded to the current task, which ignores other packages.
         */
        void cancelTask(String packageName) {
            if (currentTask != null) {
                currentTask.pause(packageName);
            }
        }
    }




    /**
     * 检查网络状态
     *
     * @param context
     * @return
     */
    public static boolean isCellularNetwork(Context context) {
        // Returns false for Wi-Fi, whether it is the active network or merely connected; true
        // otherwise, including when the context, manager or active network is null.
        if (context != null) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    if (activeNetInfo.getTypeName().equalsIgnoreCase("wifi")) {
                        return false;
                    }
                    NetworkInfo[] networkInfos = conn.getAllNetworkInfo();
                    if (activeNetInfo != null) {
                        for (int index = 0; index < networkInfos.length; index++) {
                            if (networkInfos[index].getTypeName().equalsIgnoreCase("wifi") && networkInfos[index].isConnected()) {
                                return false;
                            }
                        }
                    }
                    String apnName = activeNetInfo.getExtraInfo();
                    if (apnName != null) {
                        String proxy = getProxyAddress();
                        // Side effect: isWapProxy becomes true only when a proxy host is set and
                        // the APN name contains wap.
                        isWapProxy = (proxy.length() > 0) && apnName.toLowerCase().contains("wap");
                        // Any APN other than cmnet or internet counts as cellular, e.g. an APN
                        // named cmwap returns true.
                        return !(apnName.equalsIgnoreCase("cmnet") || apnName.equalsIgnoreCase("internet"));
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取默认的代理地址
     *
     * @return
     */
    public static String getProxyAddress() {
        StringBuffer sb = new StringBuffer();
        String ip = Proxy.getDefaultHost();
        int port = Proxy.getDefaultPort();
        if (ip != null && ip.length() > 0) {
            sb.append(ip);
            // The port is appended unless the host is that one address or the port is 80 or -1:
            // host h with port 8080 gives "h:8080", with port 80 gives "h"; no host gives an empty
            // string.
            if (!"10.0.0.172".equals(ip) && port != 80 && port != -1) {
                sb.append(":");
                sb.append(port);
            }
        }
        return sb.toString();
    }

    public static String getPathFromUrl(String fileUrl) {
        String host = getHostFromUrl(fileUrl);
        int idx = fileUrl.indexOf("://");
        return fileUrl.substring(host.length() + (idx != -1 ? idx + 3 : 0));
    }

    public static String getHostFromUrl(String fileUrl) {
        // The scheme is stripped first, then everything up to the first slash is the host; "h.com"
        // with no slash is returned whole.
        int idx = fileUrl.indexOf("://");
        if (idx != -1) {
            fileUrl = fileUrl.substring(idx + 3);
        }
        idx = fileUrl.indexOf("/");
        if (idx != -1) {
            return fileUrl.substring(0, idx);
        } else {
            return fileUrl;
        }
    }

    /**
     * Queue entry pairing a task's info with the SmartDownloader that runs it, so the cancelling
     * thread can reach a running transfer.
     */
    private class DownloadTask implements Runnable {

        private DownloadTaskInfo taskInfo;

        SmartDownloader smartDownloader;

        public DownloadTask(DownloadTaskInfo taskInfo) {
            this.taskInfo = taskInfo;
        }

        public void pause(String packageName) {
            // Other packages are ignored, so cancelDownload can call this through every worker.
            if (packageName.equals(taskInfo.packageName)) {
                if (smartDownloader != null) {
                    smartDownloader.pause(packageName);
                }
                // Stored as paused so reloadDownloads later treats the row as resumable.
                taskInfo.state = STATE_PAUSED;
                dbHelper.updateAndNotify("downloading", toContentValues(taskInfo), "file_package_name = \"" + taskInfo.packageName + "\"", null, taskInfo);
            }
        }


        @Override
        public void run() {

            // 开始下载
            startSmartDownload(taskInfo.fileDownLoadSize);

        }

        /**
         * 启动下载器
         */
        private void startSmartDownload(long downloaded) {
            // mkdir creates only the last path level.
            File dir = new File(cacheDirPath);
            // 如果目录不存在，则创建目录
            if (!dir.exists()) {
                dir.mkdir();
            }
            try {

                // 更新下载表的下载状态
                taskInfo.state = STATE_CONNECTING;
                // The row is marked connecting before the transfer starts.
                dbHelper.updateAndNotify("downloading", toContentValues(taskInfo), "file_package_name = \"" + taskInfo.packageName + "\"", null, taskInfo);

                // Kept in a field so pause can reach it from another thread; output goes to the
                // package's apk file.
                smartDownloader = new SmartDownloader(instance, taskInfo, getApkFile(taskInfo.packageName), 2);
                // Runs on the worker thread; progress callbacks do nothing here.
                smartDownloader.download(
                        new SmartDownloadProgressListener() {

                            @Override
                            public void onProgress(int progress) {
                            }
                        });

            } catch (Exception e) {
                // Failures are only printed; the worker then goes on to its next task.
                e.printStackTrace();
            }
        }


    }

    /**
     * 读取数据库,继续下载未完成的文件
     */
    public void reloadDownloads() {
        // Any exception ends the reload silently; tasks enqueued before it stay queued.
        try {
            // Pending tasks are dropped first so that rows are not queued twice.
            taskQueue.clear();
            Cursor cursor = dbHelper.query("downloading", null, null, null, null);
            List<DownloadTaskInfo> infos = new ArrayList<DownloadTaskInfo>();
            while (cursor.moveToNext()) {
                DownloadTaskInfo info = new DownloadTaskInfo();
                // Column 3 is the state; completed, error and cancelled rows are skipped.
                int state = cursor.getInt(3);
                if (state == STATE_PAUSED || state == STATE_WAITING || state == STATE_CONNECTING || state == STATE_DOWNLOADING) {
                    info.fileUrl = cursor.getString(2);
                    info.fileName = cursor.getString(1);
                    info.fileTyep = cursor.getString(6);
                    info.fileDownLoadSize = cursor.getInt(5);
                    info.fileTotalSize = cursor.getInt(4);
                    info.packageName = cursor.getString(8);
                    info.versionCode = cursor.getString(7);
                    info.isSilence = cursor.getInt(9);
                    if (state == STATE_DOWNLOADING) {
                        // Rows that were downloading go to the front and are queued first: states
                        // paused, downloading, waiting enqueue as downloading, paused, waiting.
                        infos.add(0, info);
                    } else {
                        infos.add(info);
                    }
                }
            }
            cursor.close();
            for (int i = 0; i < infos.size(); i++) {
                enqueueTask(infos.get(i));
                // 更新下载状态info
                Intent intent = new Intent("com.qcs.android.db.notification.update");
                intent.putExtra("packageName", infos.get(i).packageName);
                appContext.sendBroadcast(intent);
            }

        } catch (Exception e) {

        }


    }


    /**
     * The live queue itself is returned.
     */
    public BlockingQueue<DownloadTask> getTaskQueue() {
        return taskQueue;
    }

    /**
     * Drops threads whose run has ended, so enqueueTask's size check lets new workers start.
     */
    private void removeFinishedThreads() {
        Iterator<WorkThread> iterator = workThreads.iterator();
        while (iterator.hasNext()) {
            Thread t = iterator.next();
            if (!t.isAlive()) {
                iterator.remove();
            }
        }
    }

    /**
     * Read by each worker at the top of its loop.
     */
    public boolean isStopped() {
        return stopped;
    }
}
