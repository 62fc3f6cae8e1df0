/*
 * Stores log lines in an SQLite database through one single-thread executor, so inserts run off
 * the caller's thread, one at a time, in call order. init replaces the static instance and shuts
 * the old one down first. shutdown queues the database close behind any pending inserts and then
 * stops the executor, after which write silently drops lines. exportDatabase copies the database
 * file on the caller's thread and does not wait for queued inserts.
 */
package com.lorrevo.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrevo.log.internal.LogDBHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the app's log lines in the log database (".log.db") on a background thread; Log hands
 * every line here once init has run.
 */
public class LogHelper {
    public static final String DB_NAME = ".log.db";

    private static volatile LogHelper instance;

    private final Context context;
    private final LogDBHelper dbHelper;
    /**
     * A single worker keeps inserts in call order and is the only thread that inserts through
     * dbHelper or closes it.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private LogHelper(Context context, boolean printToConsole) {
        // The application context is kept, so this statically held helper does not hold an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.dbHelper = new LogDBHelper(this.context, DB_NAME);
    }

    /**
     * Synchronized, so concurrent calls replace the instance one at a time. The old helper's
     * queued lines are still written, because its shutdown queues the close after them.
     */
    public static synchronized void init(Context context, boolean printToConsole) {
        if (instance != null) {
            instance.shutdown();
        }
        instance = new LogHelper(context, printToConsole);
    }

    public static LogHelper getInstance() {
        return instance;
    }

    void write(final String tag, final String message) {
        // The timestamp is taken on the caller's thread when the line is logged, not when the
        // insert runs later. Its format matches the text column described in LogDBHelper.
        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        try {
            // After shutdown, execute throws RejectedExecutionException; the catch below keeps
            // logging from ever failing the caller.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("tag", tag);
                        values.put("message", message);
                        values.put("timestamp", timestamp);
                        // The first call opens or creates the database on the worker thread;
                        // SQLiteOpenHelper returns the already open database on later calls.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        db.insert(LogDBHelper.TABLE, null, values);
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
            // shut down
        }
    }

    /**
     * Copies the log database to dirPath/fileName; false when it fails.
     */
    public boolean exportDatabase(String dirPath, String fileName) {
        File source = context.getDatabasePath(DB_NAME);
        if (!source.exists()) {
            return false;
        }
        File dir = new File(dirPath);
        // Failing to create a missing directory returns false before any file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(new File(dir, fileName));
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    public void shutdown() {
        try {
            // Queuing the close behind pending inserts lets every line accepted so far reach the
            // database before it closes.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        dbHelper.close();
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
            // already shut down
        }
        // Tasks already queued, including the close, still run; new ones are rejected from here
        // on.
        executor.shutdown();
    }
}
