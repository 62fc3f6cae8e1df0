/*
 * Creates the one log table the first time the database is opened. At version 1, onUpgrade does
 * nothing, so a schema change made only in onCreate reaches only new databases.
 */
package com.lorrevo.log.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The log database: table log(tag, message, timestamp "yyyy-MM-dd HH:mm:ss.SSS").
 */
public class LogDBHelper extends SQLiteOpenHelper {
    public static final String TABLE = "log";

    public LogDBHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key column; rows keep only their insertion order and the timestamp
        // text. IF NOT EXISTS makes a repeated create harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS log (tag TEXT, message TEXT, timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
