/*
 * Records uncaught exceptions as text files in a crash-log directory and sends those files to a
 * log service. install builds the instance. Its constructor puts a handler in front of the default
 * handler already set, so each crash is written to disk by saveCrashLog and then passed on. The
 * constructor also creates the directory if needed and uploads every file already in it, deleting
 * each one. Logs written just before a crash are therefore sent on the next start.
 */
package com.a5.mobile.crash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.IOUtil;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.log.statistics.LogStatisticsRequest;
import com.a5.mobile.utils.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public class CrashHandler {

    private static CrashHandler instance;
    private SimpleDateFormat dateFormat;
    private File crashDir;

    /**
     * 初始化crash监听
     *
     * @param context {@link Context}
     */
    public static void install(Context context) {
        // Each call builds a new handler that sits in front of whatever default handler is
        // current, including one set by an earlier call; getInstance returns null until this has
        // run.
        instance = new CrashHandler(context);
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public CrashHandler(Context context) {
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        //凡是没被catch到的异常都会抛到这里
        final Thread.UncaughtExceptionHandler previousHandler = Thread
                .getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable t) {
                CrashHandler.this.saveCrashLog(t);
                // Saving comes first so that the log is on disk before the previous handler runs,
                // since that handler may end the process.
                previousHandler.uncaughtException(thread, t);
            }
        });
        //获取崩溃日志目录
        this.crashDir = new File(StorageUtil.getCrashLogPath(context));
        if (!this.crashDir.exists()) {
            //如果目录不存在，则创建
            this.crashDir.mkdirs();
        }
        //将缓存的日志都上传一遍
        this.uploadAll(listCrashFiles());  //捕获上次结束未发送的日志
    }

    /**
     * 获取异常信息
     *
     * @param t
     * @param sb
     */
    private void appendStackTrace(Throwable t, StringBuilder sb) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace writes the trace of t. The loop then prints each cause in the chain on
        // its own. After that come the app version, the Android release with its SDK level, and
        // the manufacturer, with no newline after the last line.
        t.printStackTrace(pw);
        Throwable cause;
        for (cause = t.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(pw);
        }
        pw.print("APP版本：" + ApiUtils.getAppVersionName(BaseApplication.getInstance().getApp()) + "\n");
        pw.print("android 版本：" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + "\n");
        pw.print("制造商：" + Build.MANUFACTURER);
        pw.close();
        sb.append(sw.toString());
    }

    /**
     * 获取时间戳
     *
     * @return
     */
    private String getTimestamp() {
        return this.dateFormat.format(new Date());
    }

    /**
     * 将异常信息保存到本地
     *
     * @param t
     */
    private void saveCrashLog(Throwable t) {
        // The name is the current time down to the second, fourteen digits plus .txt. If a file
        // with that name already exists, for example after a second crash in the same second,
        // nothing is written.
        File f = new File(this.crashDir, this.getTimestamp() + ".txt");
        if (!f.exists()) {
            FileOutputStream fos = null;
            try {
                f.createNewFile();
                fos = new FileOutputStream(f);
                StringBuilder sb = new StringBuilder();
                appendStackTrace(t, sb);
                fos.write((sb.toString()).getBytes());
                fos.flush();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            } finally {
                IOUtil.closeQuietly(fos);
            }
        }

    }

    /**
     * 获取所有保存在本地的日志
     *
     * @return
     */
    private ArrayList<File> listCrashFiles() {
        // Returns null when the directory does not exist, for instance if mkdirs failed. Returns
        // an empty list when listFiles returns null. uploadAll accepts both.
        ArrayList files = null;
        if (this.crashDir.exists()) {
            files = new ArrayList();
            if(this.crashDir.listFiles()!=null) {
                Collections.addAll(files, this.crashDir.listFiles());
            }
        }
        return files;
    }

    /**
     * 将本地日志都上传到log服务器
     *
     * @param files
     */
    private void uploadAll(ArrayList<File> files) {
        Log.i("xxq","uploads");
        if (files != null) {
            Iterator it = files.iterator();
            while (it.hasNext()) {
                File f = (File) it.next();
                this.uploadFile(f);
            }
        }

    }

    /**
     * 将本地的日志上传至日志服务器
     *
     * @param f
     */
    private void uploadFile(File f) {
        String str = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            // The byte count from available() is used as the file length and filled with one read
            // call; if anything throws, str stays empty.
            byte[] e = new byte[fis.available()];
            fis.read(e);
            str = new String(e, "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            IOUtil.closeQuietly(fis);
        }
        Log.i("xxq","upload->"+str);
        // The text is sent and the file is deleted whether or not the read succeeded, so each file
        // is handed to sendTextLog at most once.
        LogStatisticsRequest.sendTextLog(ApiUtils.getAppVersionName(BaseApplication.getInstance().getApp()),str,null);
        f.delete();
    }
}
