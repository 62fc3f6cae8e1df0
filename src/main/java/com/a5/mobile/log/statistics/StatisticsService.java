/*
 * Records analytics events as JSON strings and uploads them in batches through a file on disk.
 * Callers build an event map in logEvent and put it on pendingEvents. This object is also a
 * background thread that wakes every few seconds, appends the queued events to cacheFile as
 * length-prefixed chunks, and then may start an upload. An upload first renames cacheFile to
 * pendingFile, then parses it on ThreadPoolUtil.EXECUTOR into a JSONArray. The array is handed to
 * the Handler, which calls LogStatisticsRequest.sendArrayLog with this object as callback. init
 * must run before the first getInstance, and in debug mode nothing is queued or started.
 */
package com.a5.mobile.log.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.a5.mobile.lib.base.util.FileUtil;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.listener.OnPushIDListener;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明：统计日志，先写入本地文件，再定时批量上报
 */
public class StatisticsService extends Thread implements HttpEngine.CallBack {
    private static final String TAG = "StatisticsService";

    /**
     * Milliseconds the worker thread sleeps between passes unless interrupt() wakes it early.
     */
    private static final int SLEEP_INTERVAL_MS = 3000;
    /**
     * Width of every int prefix: the file header holding the end offset of written data, and each
     * chunk's byte-length prefix.
     */
    private static final int HEADER_SIZE = 4;
    /**
     * Read by the constructor, so a null here at first getInstance fails with a
     * NullPointerException.
     */
    private static Context context = null;
    /**
     * Minimum gap in milliseconds between uploads, used only when the "key_state_time" preference
     * is absent.
     */
    private static int defaultStateTime = 6000;//六秒后上报
    private static OnPushIDListener pushIdListener = null;
    /**
     * Third part of every visit key; markVisitStart sets it, so a new visit gets a new key.
     */
    public long visitTime = 0L;
    private static volatile StatisticsService instance;
    private int stateTime;
    /**
     * Kept open across flushes; rotateFile closes it so the next flush opens a fresh file at the
     * cacheFile path.
     */
    private RandomAccessFile randomAccessFile;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private DataOutputStream dataBuffer = new DataOutputStream(buffer);
    private LinkedBlockingQueue<String> pendingEvents = new LinkedBlockingQueue<String>();
    private File cacheFile;
    /**
     * While this file exists no new rotation happens, so a failed batch is retried before newer
     * data moves.
     */
    private File pendingFile;
    /**
     * Written by the executor thread and the callbacks and read by the worker, hence volatile.
     */
    private volatile long lastUploadTime;
    private volatile boolean uploading;
    /**
     * Static, so run() does its loop only once per process even if a second instance calls
     * start().
     */
    private static boolean started = false;

    /**
     * Visit keys that already produced an event; trackVisitOnce with once=false consults it.
     */
    private Map<String, String> visitKeys = new HashMap<>();

    public static void init(Context contextt, int defaultStateTimee, OnPushIDListener pushIdListenerr) {
        context = contextt;
        defaultStateTime = defaultStateTimee;
        pushIdListener = pushIdListenerr;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, so
     * sendArrayLog runs there rather than on the executor.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogStatisticsRequest.sendArrayLog((JSONArray) msg.obj, StatisticsService.this);
        }
    };

    /**
     * Double-checked locking on the volatile instance field creates at most one instance.
     */
    public static StatisticsService getInstance() {
        if (instance == null) {
            synchronized (StatisticsService.class) {
                if (instance == null) {
                    instance = new StatisticsService();
                }
            }
        }
        return instance;
    }

    /**
     * In debug mode the thread is never started, so nothing would drain the queue or write the
     * file.
     */
    public StatisticsService() {
        if (!DataModellib.getInstance().isDebug()) {
            cacheFile = new File(context.getFilesDir(), ".cm_stat5");
            pendingFile = new File(context.getFilesDir(), ".cm_stat5.sdi");
            stateTime = PreferencesUtils.getInt("key_state_time", defaultStateTime);
            start();
        }
    }

    public void trackVisit(String act, Map<String, Object> map) {
        if (!DataModellib.getInstance().isDebug()) {
            trackVisitWithEntry(act, (String) null, map);
        }
    }

    public void trackVisitWithEntry(String act, String pageEntry, Map<String, Object> map) {
        if (!DataModellib.getInstance().isDebug()) {
            trackVisitOnce(act, pageEntry, map, true);
        }
    }

    /**
     * With once=true every call logs; with once=false a call logs only if the current visit key is
     * not yet in visitKeys.
     */
    public void trackVisitOnce(String act, String pageEntry, Map<String, Object> map, boolean once) {
        if (!DataModellib.getInstance().isDebug()) {
            if (once) {
                logEvent(act, pageEntry, null, buildVisitKey(), appendTimestamp(act), map, "visit");
                visitKeys.put(buildVisitKey(), buildVisitKey());
            } else {
                if (TextUtils.isEmpty(visitKeys.get(buildVisitKey()))) {
                    logEvent(act, pageEntry, null, buildVisitKey(), appendTimestamp(act), map, "visit");
                    visitKeys.put(buildVisitKey(), buildVisitKey());
                }
            }
        }
    }

    /**
     * Same as trackVisitOnce with once=true.
     */
    public void recordVisit(String act, String pageEntry, Map<String, Object> map) {
        if (!DataModellib.getInstance().isDebug()) {
            logEvent(act, pageEntry, null, buildVisitKey(), appendTimestamp(act), map, "visit");
            visitKeys.put(buildVisitKey(), buildVisitKey());
        }
    }

    public void trackEvent(String act) {
        if (!DataModellib.getInstance().isDebug()) {
            trackEventWithParams(act, null);
        }
    }

    public void trackEventWithParams(String act, Map<String, Object> map) {
        if (!DataModellib.getInstance().isDebug()) {
            trackClick(act, null, null, map);
        }
    }

    public void trackClick(String act, String actionEntry, String spm, Map<String, Object> map) {
        if (!DataModellib.getInstance().isDebug()) {
            logEvent(act, actionEntry, spm, buildVisitKey(), appendTimestamp(act), map, "click");
            visitKeys.put(buildVisitKey(), buildVisitKey());
        }
    }

    /**
     * For example device "d1", MAC "m1" and visitTime 500 give "d1_m1_500".
     */
    public String buildVisitKey() {
        StringBuffer buffer = new StringBuffer();
        return buffer.append(ApiUtils.getDeviceId(context)).append("_").append(ApiUtils.getWlanMacAddress(context)).append("_").append(getVisitTime()).toString();
    }

    /**
     * For act "home" at time 123 ms this returns "home_123"; an empty or null prefix gives "_123".
     */
    public String appendTimestamp(String prefix) {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(prefix)) {
            buffer.append(prefix);
        }
        buffer.append("_").append(System.currentTimeMillis());
        return buffer.toString();
    }

    /**
     * actKey is stored under "action_entry" and pageKey under "page_entry"; a non-empty
     * actionEntry replaces the map stored under "in_keys".
     */
    public void logEvent(String act, String actionEntry, String spm, String actKey, String pageKey, Map<String, Object> map, String eventMode) {
        if (!DataModellib.getInstance().isDebug()) {
            Map<String, Object> data = new HashMap<>();
            if (map != null) {
                data.put("in_keys", map);
            }
            String conversation_id = PreferencesUtils.getString("session_id", null);
            if (conversation_id != null) {
                data.put("Conversation_ID", conversation_id);
            }
            if (!TextUtils.isEmpty(act)) {
                if (eventMode.equals("click")) {
                    data.put("event", act);
                } else {
                    data.put("page", act);
                }
            }
            if (pushIdListener != null && !TextUtils.isEmpty(pushIdListener.getPushId())) {
                data.put("push_id", pushIdListener.getPushId());
            }
            data.put("action", eventMode);
            if (!TextUtils.isEmpty(actionEntry))
                data.put("in_keys", actionEntry);
            if (!TextUtils.isEmpty(spm))
                data.put("spm", spm);
            if (!TextUtils.isEmpty(actKey))
                data.put("action_entry", actKey);
            if (!TextUtils.isEmpty(pageKey))
                data.put("page_entry", pageKey);
            data.put("visit_time", System.currentTimeMillis());
            // Only queues the JSON; the worker thread writes it to disk on its next pass.
            enqueue(toJson(data));
            LogUtils.log(TAG, "log:" + toJson(data));
        }
    }

    protected void enqueue(String event) {
        enqueueWake(event, false);
    }

    /**
     * The events are concatenated without a separator into a single queue entry.
     */
    protected void enqueueAll(String... events) {
        if (events != null && events.length > 0) {
            StringBuilder sb = new StringBuilder(events.length * 6);
            for (String event : events)
                sb.append(event);
            enqueue(sb.toString());
        }
    }

    /**
     * With flush=true the worker is interrupted out of its sleep, so the queue is written at once.
     */
    protected void enqueueWake(String event, boolean flush) {
        try {
            pendingEvents.put(event);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (flush) {
            interrupt();
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // Checked after the priority change; a second running thread returns here and ends.
        if (started)
            return;
        started = true;
        while (true) {
            try {
                Thread.sleep(SLEEP_INTERVAL_MS);
            } catch (InterruptedException e) {
                // 被interrupt唤醒，立即处理队列
            }
            if (pendingEvents.size() > 0) {
                flushToFile();
            }

            // Skips the upload while one is in flight, offline, within stateTime of the last
            // success, or with nothing cached.
            if (uploading || !NetworkUtils.isNetworkAvailable(context)
                    || (lastUploadTime != 0 && lastUploadTime + stateTime >= System.currentTimeMillis())) {
                continue;
            } else if (cacheFile.length() <= 0L) {
                continue;
            }

            // If pendingFile is left from an error, it is uploaded again and cacheFile keeps
            // growing.
            if (!pendingFile.exists()) {
                rotateFile();
            }
            startUpload();
        }
    }

    private void rotateFile() {
        FileUtil.renameFile(cacheFile.getAbsolutePath(), pendingFile.getAbsolutePath());
        if (randomAccessFile != null) {
            // 关闭文件句柄，下次写入时重新打开
            try {
                randomAccessFile.close();
                randomAccessFile = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * uploading is set before the task is queued, so the next worker pass cannot start a second
     * upload.
     */
    private void startUpload() {
        // 取走待上传数据，启动上传请求
        uploading = true;

        ThreadPoolUtil.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                uploadPending();
            }
        });
    }

    /**
     * Example: on an empty file the header starts at 4; a 10-byte chunk is written at offset 4 as
     * the int 10 followed by the 10 bytes, and the header becomes 4 + 4 + 10 = 18, where the next
     * chunk starts.
     */
    private void flushToFile() {
        // 将数据追加至文件尾
        try {
            if (randomAccessFile == null) {
                randomAccessFile = new RandomAccessFile(cacheFile, "rw");
            }
            int trunk_len = HEADER_SIZE;
            // A file of 4 bytes or less is treated as empty, so writing starts right after the
            // header.
            if (randomAccessFile.length() > HEADER_SIZE) {
                randomAccessFile.seek(0);
                // 原始信息保存在文件头
                trunk_len = randomAccessFile.readInt();
            }

            if (trunk_len > HEADER_SIZE) {
                randomAccessFile.seek(trunk_len);
            } else {
                randomAccessFile.seek(HEADER_SIZE);
            }

            buffer.reset();
            while (pendingEvents.size() > 0) {
                // writeUTF prefixes each event with its 2-byte length; an event longer than 65535
                // encoded bytes throws UTFDataFormatException, caught below before the header
                // changes.
                dataBuffer.writeUTF(pendingEvents.poll());
            }
            dataBuffer.flush();

            byte[] data = buffer.toByteArray();
            // 保存数据块
            randomAccessFile.writeInt(data.length);
            randomAccessFile.write(data);

            // 更新信息长度
            randomAccessFile.seek(0);
            // The header is updated only after the chunk is written, so a failed write leaves the
            // old end offset in place.
            randomAccessFile.writeInt(trunk_len + HEADER_SIZE + data.length);
            // Forces the file to disk before the next pass or a rename.
            randomAccessFile.getFD().sync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on ThreadPoolUtil.EXECUTOR and reads every chunk of pendingFile into one JSONArray. The
     * file is deleted here only when it holds nothing or cannot be read; otherwise deletion waits
     * for onSuccess.
     */
    private void uploadPending() {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(pendingFile));
            // The header holds the end offset, so subtracting 4 leaves the total size of all
            // chunks with their prefixes.
            int trunk_len = dis.readInt() - HEADER_SIZE;
            if (trunk_len <= 0) {
                pendingFile.delete();
                lastUploadTime = System.currentTimeMillis();
                uploading = false;
                return;
            }

            byte[] tmp;
            JSONArray array = new JSONArray();
            while (trunk_len > 0 && (tmp = FileUtil.readBytes(dis)) != null) {
                DataInputStream dis_trunk = new DataInputStream(new ByteArrayInputStream(tmp, 0, tmp.length));
                String one;
                while ((one = FileUtil.readUTFSafe(dis_trunk)) != null) {
                    array.put(new JSONObject(one));
                }
                // Each chunk used 4 prefix bytes plus its data, so the loop ends when the recorded
                // size is consumed.
                trunk_len -= (HEADER_SIZE + tmp.length);
            }

            // A non-empty batch leaves uploading true and pendingFile in place until a network
            // callback arrives.
            if (array.length() > 0) {
                Message message = new Message();
                message.obj = array;
                handler.sendMessage(message);
            } else {
                pendingFile.delete();
                lastUploadTime = System.currentTimeMillis();
                uploading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG, e.toString());
            pendingFile.delete();
            uploading = false;
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String toJson(Map<String, Object> data) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(data);
    }

    /**
     * Forgets the key of the previous visit, then starts a new visit time, so trackVisitOnce with
     * once=false logs again.
     */
    public void markVisitStart() {
        if (!TextUtils.isEmpty(visitKeys.get(buildVisitKey()))) {
            visitKeys.remove(buildVisitKey());
        }

        visitTime = System.currentTimeMillis();
    }

    public long getVisitTime() {
        return visitTime;
    }

    public void resetVisitTime() {
        visitTime = 0L;
    }

    /**
     * Only a successful send deletes the batch and restarts the stateTime wait.
     */
    @Override
    public void onSuccess(String uniqueTag, BaseBean response, Object extraData) {
        pendingFile.delete();
        lastUploadTime = System.currentTimeMillis();
        uploading = false;
    }

    /**
     * pendingFile stays, and lastUploadTime is unchanged, so the next worker pass retries the same
     * batch.
     */
    @Override
    public void onError(String uniqueTag, BaseBean response) {
        uploading = false;
    }

    @Override
    public void onException(String uniqueTag, Exception e) {
        uploading = false;
    }
}
