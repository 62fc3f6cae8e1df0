/*
 * Buffers statistics entries as JSON strings and uploads them in batches from its own background
 * thread. log() turns a StatisticsLogBean plus session, push and page-history data into JSON and
 * queues it. run() wakes every 3 seconds and appends the queue to cacheFile as one length-prefixed
 * chunk of writeUTF records. When online and once stateTimeMs has passed, it renames cacheFile to
 * backupFile and reads that back on ThreadPoolUtil.EXECUTOR. The resulting JSONArray reaches
 * LogStatisticsRequest through resultHandler, and the HttpEngine callbacks decide whether
 * backupFile is deleted or kept for retry. init() must run before the first getInstance(), since
 * the constructor reads context.
 */
package com.a5.mobile.log.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.a5.mobile.lib.base.util.FileUtil;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.cache.LogPageCache;
import com.a5.mobile.log.statistics.cache.LogSessionCache;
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
import java.io.UTFDataFormatException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 埋点统计服务
 *
 */
public class StatisticsNewService extends Thread implements HttpEngine.CallBack {
    private static final String TAG = "StatisticsNewService";
    private static final int HANDLER_SLEEP_MS = 3 * 1000;
    /**
     * Size of the int at offset 0 of cacheFile, which holds the offset where written data ends; a
     * file with no data counts as ending at 4.
     */
    private static final int HEADER_SIZE = 4;
    private static volatile StatisticsNewService instance;
    /**
     * Static and checked at the top of run(), so a call to run() after the loop has started
     * returns at once.
     */
    private static boolean running = false;

    private ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
    private DataOutputStream dataOutput = new DataOutputStream(byteBuffer);
    private RandomAccessFile dataFile;
    private File cacheFile; // 数据缓存文件
    private File backupFile; // 待发送的文件副本，上传成功后删除

    /**
     * 0 means no upload yet, which lets the first upload go as soon as cacheFile has data. It is
     * set only when a batch is sent or found empty, not on failure.
     */
    private volatile long lastUploadTime; // 上次有效上传时间
    /**
     * True from uploadAsync until a callback or uploadFromFile clears it, so run() does not start
     * a second upload while one is in flight.
     */
    private volatile boolean uploading;
    private int stateTimeMs;
    private LinkedBlockingQueue<String> pendingQueue = new LinkedBlockingQueue<>();
    public static Context context = null;
    private static int DEFAULT_STATE_TIME = 6 * 1000;//默认上传时间间隔,默认值
    private static OnPushIDListener pushIdListener = null;
    /**
     * Built with new Handler(), so it binds to the Looper of the thread that constructs the
     * service, which is the first caller of getInstance(); that thread must have a Looper. It
     * moves the send from the executor thread onto that Looper's thread.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            LogStatisticsRequest.sendArrayLogWithRunInfo((JSONArray) msg.obj, StatisticsNewService.this);
        }
    };



    /**
     * Must run before the first getInstance(): the constructor needs context for getFilesDir() and
     * reads DEFAULT_STATE_TIME only once, as the fallback when the "key_state_time" preference is
     * missing.
     */
    public static void init(Context context, int stateTime, OnPushIDListener listener) {
        StatisticsNewService.context = context;
        DEFAULT_STATE_TIME = stateTime;
        pushIdListener = listener;
    }

    public StatisticsNewService() {
        // In debug mode the instance is returned with no files and no started thread; log() also
        // skips send() in debug mode, so it never reaches the null cacheFile.
        if (DataModellib.getInstance().isDebug()) {
            return;
        }
        cacheFile = new File(context.getFilesDir(), ".cm_stat6");
        backupFile = new File(context.getFilesDir(), ".cm_stat6.sdi");
        stateTimeMs = PreferencesUtils.getInt("key_state_time", DEFAULT_STATE_TIME);
        start();
    }

    public static StatisticsNewService getInstance() {
        if (instance == null) {
            synchronized (StatisticsNewService.class) {
                if (instance == null) {
                    instance = new StatisticsNewService();
                }
            }
        }
        return instance;
    }

    public void logType1(StatisticsLogBean logBean) {
        if (logBean != null) {
            logType1WithParams(logBean, null);
        }
    }

    public void logType1WithParams(StatisticsLogBean logBean, Map<String, Object> params) {
        if (logBean != null) {
            log(logBean, params, 0x01);
        }
    }

    public void logType2(StatisticsLogBean logBean) {
        if (logBean != null) {
            logType2WithParams(logBean, null);
        }
    }

    public void logType2WithParams(StatisticsLogBean logBean, Map<String, Object> params) {
        if (logBean != null) {
            log(logBean, params, 0x02);
        }
    }

    public void logType3(StatisticsLogBean logBean) {
        if (logBean != null) {
            logType3WithParams(logBean, null);
        }
    }

    public void logType3WithParams(StatisticsLogBean logBean, Map<String, Object> params) {
        if (logBean != null) {
            log(logBean, params, 0x03);
        }
    }

    public void logType4(StatisticsLogBean logBean) {
        if (logBean != null) {
            logType4WithParams(logBean, null);
        }
    }

    public void logType4WithParams(StatisticsLogBean logBean, Map<String, Object> params) {
        if (logBean != null) {
            log(logBean, params, 0x04);
        }
    }

    /**
     * 记录log到日志池里边
     *
     * @param logBean 请求bean
     * @param params  附加参数
     * @param type    日志类型
     */
    public void log(StatisticsLogBean logBean, Map<String, Object> params, int type) {
        // A load event with no page_id is dropped here. Any other event with an empty page_id
        // passes this check but is dropped at the page_id test further down.
        if (logBean == null || (!TextUtils.isEmpty(logBean.getEvent()) && logBean.getEvent().equals("load") && TextUtils.isEmpty(logBean.getPage_id()))) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        //put data
        if (null != params && params.size() > 0) {
            data.put("params", params);
        }
        data.put("stamp", System.currentTimeMillis());
        if (pushIdListener != null && !TextUtils.isEmpty(pushIdListener.getPushId())) {
            data.put("push_id", pushIdListener.getPushId());
        }
        data.put("type", type);
        String pageSeq = LogSessionCache.getInstance().getSessionId();
        if (!TextUtils.isEmpty(pageSeq)) {
            data.put("page_seq", pageSeq);
        }
        String sessionId = LogSessionCache.getInstance().getPushId();
        if (!TextUtils.isEmpty(sessionId)) {
            data.put("session_id", sessionId);
        }
        if (TextUtils.isEmpty(logBean.getPage_id()) || logBean.getPage_id().contains("http")) {
            return;
        }
        data.put("page_id", logBean.getPage_id());
        if (!TextUtils.isEmpty(logBean.getModule())) {
            data.put("module", logBean.getModule());
        }
        if (!TextUtils.isEmpty(logBean.getEvent())) {
            data.put("event", logBean.getEvent());
        }
        if (!TextUtils.isEmpty(logBean.getPage_code())) {
            data.put("page_code", logBean.getPage_code());
        }
        if (!TextUtils.isEmpty(logBean.getTab_id())) {
            data.put("tab_id", logBean.getTab_id());
        }
        if (!TextUtils.isEmpty(logBean.getFrom_type())) {
            data.put("from_type", logBean.getFrom_type());
        } else {
            data.put("from_type", "app");
        }
        if (!TextUtils.isEmpty(logBean.getPart_id())) {
            data.put("part_id", logBean.getPart_id());
        }
        if (!TextUtils.isEmpty(logBean.getPosition_id())) {
            data.put("position_id", logBean.getPosition_id());
        }
        String lastPage;
        // Only a load with a real page_id moves the page history: it adds the page, then reads the
        // one before it. For example, after MainPage a load of Cart gives last_page MainPage,
        // while a later click on Cart gives the current page, Cart.
        if (TextUtils.isEmpty(logBean.getPage_id()) || logBean.getPage_id().equals(LogStatisticsType.NO_VALUE) || !LogStatisticsType.LOG_COMM_EVENT_CODE.LOAD.equals(logBean.getEvent())) {
            lastPage = LogPageCache.getInstance().getCurrentPage();
        } else {
            LogPageCache.getInstance().addPage(logBean.getPage_id());
            lastPage = LogPageCache.getInstance().getPreviousPage();
        }
        // put last page
        if (!TextUtils.isEmpty(lastPage)) {
            data.put("last_page", lastPage);
        }
        if (!DataModellib.getInstance().isDebug()) {
            LogUtils.log(TAG, "log:" + toJson(data));
            send(toJson(data));
        }

    }

    protected void send(String data) {
        enqueue(data, false);
    }


    /**
     * 一次性合并发送字符串
     *
     * @param data 需要拼接的字符串
     */
    protected void sendAll(String... data) {
        if (data == null || data.length <= 0) {
            return;
        }
        // The capacity is only a starting size. Parts are joined with no separator, and a null
        // part appends "null". The result becomes one entry, so its modified UTF-8 form must stay
        // within 65535 bytes for writeQueueToFile.
        StringBuilder fullData = new StringBuilder(data.length * 6);
        for (String d : data) {
            fullData.append(d);
        }
        send(fullData.toString());
    }

    /**
     * 将数据放入队列，interruptSafety为true时中断线程的等待以尽快写入
     *
     * @param data            需要添加的内容
     * @param interruptSafety 是否中断线程
     */
    protected void enqueue(String data, boolean interruptSafety) {
        try {
            pendingQueue.put(data);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // interrupt() targets this service thread: it ends a current sleep early or, if the thread
        // is busy, sets the flag so that the next sleep throws at once.
        if (interruptSafety) {
            interrupt();
        }
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        if (running) {
            return;
        }
        running = true;
        while (true) {
            try {
                sleep(HANDLER_SLEEP_MS);
            } catch (InterruptedException e) {
                // interupt for sleep, ignore it
            }
            if (pendingQueue.size() > 0) {
                writeQueueToFile();
            }
            // Upload when none is in flight, the network is up, stateTimeMs has passed since the
            // last completed upload, and cacheFile holds data. With 6000 ms and a success at time
            // T, any pass after T + 6000 qualifies.
            if (!uploading && NetworkUtils.isNetworkAvailable(context)
                    && (lastUploadTime == 0 || lastUploadTime + stateTimeMs < System.currentTimeMillis())
                    && cacheFile.length() > 0) {
                // An existing backupFile is a batch left by onError or onException. It is resent
                // as it is, and newer entries stay in cacheFile until it succeeds.
                if (!backupFile.exists()) {
                    archiveCacheFile();
                }
                uploadAsync();
            }
        }
    }

    private void archiveCacheFile() {
        FileUtil.renameFile(cacheFile.getAbsolutePath(), backupFile.getAbsolutePath());
        // dataFile must be dropped after the rename, since its descriptor still refers to the
        // renamed file; the next writeQueueToFile opens a new cacheFile whose header starts at 4.
        if (dataFile != null) {
            try {
                dataFile.close();
                dataFile = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadAsync() {
        // Cleared by the HttpEngine callbacks below, or by uploadFromFile when it sends nothing.
        uploading = true;
        ThreadPoolUtil.EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                uploadFromFile();
            }
        });
    }

    /**
     * 将内存队列中的数据写入文件
     */
    private void writeQueueToFile() {
        try {
            if (dataFile == null)
                dataFile = new RandomAccessFile(cacheFile, "rw");

            // 文件头记录已写入数据的结束位置
            int exist;
            // Worked layout: an empty file gives exist 4. Two entries that each encode to 10 bytes
            // become 12-byte writeUTF records, so buf is 24 bytes, written as int 24 at offsets 4
            // to 7 and the payload at 8 to 31. The header then becomes 4 + 24 + 4 = 32, the next
            // write position.
            if (dataFile.length() <= HEADER_SIZE) {
                exist = HEADER_SIZE;
            } else {
                dataFile.seek(0);
                exist = dataFile.readInt();
            }
            if (exist > HEADER_SIZE) {
                dataFile.seek(exist);
            } else {
                dataFile.seek(HEADER_SIZE);
            }

            byteBuffer.reset();
            // writeUTF throws for a string whose encoded form exceeds 65535 bytes. Such an entry is
            // skipped; the others leave the queue only once they are written.
            int count = 0;
            for (String entry : pendingQueue) {
                try {
                    dataOutput.writeUTF(entry);
                } catch (UTFDataFormatException e) {
                    e.printStackTrace();
                }
                count++;
            }
            dataOutput.flush();
            byte[] buf = byteBuffer.toByteArray();
            dataFile.writeInt(buf.length);
            dataFile.write(buf);
            // The header is rewritten last, so if anything above throws, the old end offset
            // remains, and the next call seeks back there and overwrites the partial chunk.
            dataFile.seek(0);
            dataFile.writeInt(exist + buf.length + 4);
            dataFile.getFD().sync(); // 同步写入磁盘
            // Entries are removed only after the sync, so a failed write keeps them for the next
            // pass. Only this thread removes entries and put() appends at the tail, so the first
            // count entries are the ones just written, even if log() added more during the loop.
            while (count-- > 0) {
                pendingQueue.poll();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void uploadFromFile() {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(backupFile));
            int length = in.readInt();
            // The header minus its own 4 bytes is the total size of all chunks; 4 or less means
            // nothing was written, and the file is discarded as an empty upload.
            length -= HEADER_SIZE;
            if (length <= 0) {
                backupFile.delete();
                lastUploadTime = System.currentTimeMillis();
                uploading = false;
                return;
            }
            JSONArray objArray = new JSONArray();
            byte[] t;
            while (length > 0) {
                t = FileUtil.readBytes(in);
                if (t == null) {
                    break;
                }
                DataInputStream entryIn = new DataInputStream(new ByteArrayInputStream(t, 0, t.length));

                String str = null;
                while ((str = FileUtil.readUTFSafe(entryIn)) != null) {
                    objArray.put(new JSONObject(str));
                }
                // Each chunk took a 4-byte length plus its payload. With header 32 the loop starts
                // at 28, reads one 24-byte chunk and ends at 0.
                length -= 4 + t.length;
            }
            if (objArray.length() > 0) {
                android.os.Message message = new android.os.Message();
                message.obj = objArray;
                resultHandler.sendMessage(message);
            } else {
                backupFile.delete();
                lastUploadTime = System.currentTimeMillis();
                uploading = false;
            }
        } catch (Exception e) {
            // Any exception, such as a missing backupFile or a record that is not a JSON object,
            // discards backupFile with all its entries. lastUploadTime is left unchanged, so the
            // interval does not delay the next attempt.
            e.printStackTrace();
            LogUtils.log(TAG, e.toString());
            backupFile.delete();
            uploading = false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 将map转换成json String
     *
     * @param dataMap 需要添加的map
     * @return 添加完成后的json str
     */
    private String toJson(Map<String, Object> dataMap) {
        return new GsonBuilder().disableHtmlEscaping().create()
                .toJson(dataMap);
    }

    @Override
    public void onSuccess(String url, BaseBean baseBean, Object tag) {
        backupFile.delete();
        lastUploadTime = System.currentTimeMillis();
        uploading = false;
    }

    @Override
    public void onError(String url, BaseBean baseBean) {
        // backupFile is kept, so run() resends the same batch on a later pass, and lastUploadTime
        // is unchanged, so stateTimeMs does not hold the retry back; onException below behaves the
        // same way.
        uploading = false;
    }

    @Override
    public void onException(String url, Exception exception) {
        uploading = false;
    }
}
