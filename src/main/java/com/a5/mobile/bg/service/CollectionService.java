/*
 * Uploads request-timing log rows from the local log database in pages of 50. Each count-down tick
 * runs ReadLogFromDBTask in the background, which reads the page starting at queryOffset and
 * stamps every row with that offset. readLogCallback posts the page only if that stamp still
 * equals queryOffset and no post is running. A successful post moves queryOffset past the sent
 * rows, while a failed one leaves it, so the same page is read and sent again on a later tick.
 * lastTimestamp, fixed in onCreate, is the lower time bound for every query.
 */
package com.a5.mobile.bg.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.BaseBusiness;
import com.a5.mobile.business.WSCountDownManager;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.log.statistics.LogStatisticsRequest;
import com.lorrevo.log.internal.LogDBHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CollectionService extends Service implements WSCountDownManager.OnCountDownListener {
    private static final String TAG = CollectionService.class.getSimpleName();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    /**
     * Shared between the background read and the callbacks: lastTimestamp bounds the query,
     * queryOffset counts rows already sent, and posting blocks a second upload while one is in
     * flight.
     */
    private String lastTimestamp = "";
    private long   queryOffset   = 0L;
    private boolean posting      = false;

    @Override
    public void onCreate() {
        super.onCreate();
        if (BaseApplication.getInstance().logStartTime != null) {
            lastTimestamp = BaseApplication.getInstance().logStartTime;
        } else {
            // Without an app-recorded start time, only rows logged after this service was created
            // are read.
            lastTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        }
        WSCountDownManager.getInstance().register(this, Long.MAX_VALUE, 30 * 1000, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WSCountDownManager.getInstance().unregisterOwner(this);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long timeInterval) {
        BaseBusiness.executeAsync(new ReadLogFromDBTask(), readLogCallback, this);

    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onUnregistered() {
    }

    private final BaseBusiness.AsyncTaskCallBack<List<DBResultBean>> readLogCallback = new BaseBusiness.AsyncTaskCallBack<List<DBResultBean>>() {
        @Override
        public void onResult(List<DBResultBean> logs) {
            // Dropping a page whose offset differs from queryOffset discards reads that started
            // before an earlier upload advanced the offset, so such a page is not sent again.
            if (!CollectionUtils.isEmpty(logs) && logs.get(0).pageOffset == queryOffset && !posting) {
                sendLogs(logs);
            }
        }
    };

    private void sendLogs(final List<DBResultBean> logs) {
        // Joins messages into a bracketed list: for messages a and b the builder holds "[a ,b ,",
        // and after the last comma is removed the body is "[a ,b ]".
        StringBuilder sb = new StringBuilder("[");
        for (DBResultBean log : logs) {
            sb.append("")
                    .append(log.toString())
                    .append(" ,");
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        // Set before the request so that ticks arriving during the upload are ignored; every
        // outcome below clears it.
        posting = true;
        LogStatisticsRequest.postJsonBody(sb.toString(), new HttpEngine.SimpleCallBack() {
            @Override
            public void onSuccess(String apiName, BaseBean response, Object extra) {
                posting = false;
                queryOffset += logs.size();
            }

            @Override
            public void onError(String apiName, BaseBean response) {
                posting = false;
            }

            @Override
            public void onException(String apiName, Exception e) {
                posting = false;
            }
        });
    }

    private class ReadLogFromDBTask implements BaseBusiness.Runnable<Context, List<DBResultBean>> {
        @Override
        public List<DBResultBean> doInBackground(Context... params) {
            Context appContext = params[0]
                    .getApplicationContext();

            SQLiteDatabase db = new LogDBHelper(appContext, ".log.db").getReadableDatabase();
            StringBuilder selectionBuilder = new StringBuilder();
            selectionBuilder.append("tag")
                    .append(" = ? and ")
                    .append("(")
                    .append("message")
                    .append(" like ? or ")
                    .append("message")
                    .append(" like ?")
                    .append(")");

            String   selection     = selectionBuilder.toString();
            String[] selectionArgs = null;

            if (!TextUtils.isEmpty(lastTimestamp)) {
                // The query keeps rows tagged RequestTimeRecord whose message contains either host
                // pattern and whose timestamp is later than lastTimestamp. The else branch,
                // without the time bound, is used only when lastTimestamp is empty.
                selection = selection + " and " + "timestamp" + " > ?";
                selectionArgs = new String[]{
                        "RequestTimeRecord",
                        "%gw.shop.example%",
                        "%auth.shop.example%",
                        lastTimestamp
                };
            } else {
                selectionArgs = new String[]{
                        "RequestTimeRecord",
                        "%gw.shop.example%",
                        "%auth.shop.example%"
                };
            }

            String orderBy = "timestamp" + " asc";
            final long pageOffset = queryOffset;
            // SQLite reads "50" as the first 50 rows and "100,50" as 50 rows after skipping 100,
            // so with queryOffset at 100 the third page is read.
            StringBuilder limit = 0L == pageOffset ? new StringBuilder("50") : new StringBuilder().append(pageOffset)
                    .append(",50");

            Cursor cursor = db.query("log",
                    new String[]{"timestamp", "message"},
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy,
                    limit.toString());
            // moveToFirst here also places the cursor on the first row, which the do-while below
            // relies on because it reads a row before moving.
            List<DBResultBean> logs = new ArrayList<>(cursor != null && cursor.moveToFirst() ? cursor.getCount() : 0);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    do {
                        DBResultBean log = new DBResultBean();
                        log.timestamp = cursor.getString(0);
                        log.message = cursor.getString(1);
                        log.pageOffset = pageOffset;
                        logs.add(log);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }

            return logs;
        }
    }

    /**
     * 日志库中的一条记录：时间戳与日志内容
     */
    class DBResultBean {
        String timestamp;
        String message;
        long   pageOffset;

        @Override
        public String toString() {
            return null == message ? "" : message;
        }
    }
}
