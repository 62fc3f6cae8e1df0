/*
 * Keeps one process-wide SQLiteOpenHelper for the app database and builds its two tables from the
 * names in DBConstants. Callers must run init(Context) once before getInstance(); later init calls
 * keep the first instance. A fresh install creates both tables in onCreate, while an upgrade to
 * version 2 adds only the quick-ask label table.
 */
package com.a5.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database layer, creates and upgrades the tables
 */
public class WSDBHelper extends SQLiteOpenHelper {

    /**
     * Set once by init and never cleared, so every caller shares the same helper and its open
     * database.
     */
    private static WSDBHelper instance;
    private static final String databaseName = "lorrevo.db";
    private static final int databaseVersion = 2;

    public static void init(Context context) {
        if (instance == null) {
            // Uses the application context so the static helper does not keep the caller's
            // Activity or Service alive.
            instance = new WSDBHelper(context.getApplicationContext(), databaseName, null, databaseVersion);
        }
    }

    /**
     * Throws until init has run at least once.
     */
    public static WSDBHelper getInstance() {
        if (instance == null) {
            throw new IllegalOperationException("You should call init(Context) first");
        }
        return instance;
    }

    public WSDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create push info table
        createPushInfoTable(db);
        //create quick ask label table, this table is added to database from version 2 on
        createQuickAskLabelTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the target version is checked, not oldVersion; the table statement uses "if not
        // exists", so running it on a database that already has the table does nothing.
        if (newVersion == 2) {
            createQuickAskLabelTable(db);
        }
    }

    private void createPushInfoTable(SQLiteDatabase db) {
        // Both columns are text and no key is declared, so duplicate rows can be inserted.
        db.execSQL(new StringBuilder()
                .append("create table if not exists ").append(DBConstants.PushInfo.tableName)
                .append("(")
                .append(DBConstants.PushInfo.pushTime).append(" text, ")
                .append(DBConstants.PushInfo.pushContent).append(" text")
                .append(")")
                .toString());
    }

    private void createQuickAskLabelTable(SQLiteDatabase db) {
        db.execSQL(new StringBuilder()
                .append("create table if not exists ").append(DBConstants.QuickAskLabel.tableName)
                .append("(")
                .append(DBConstants.QuickAskLabel.labelId).append(" text, ")
                .append(DBConstants.QuickAskLabel.labelName).append(" text, ")
                .append(DBConstants.QuickAskLabel.updateTime).append(" long")
                .append(")")
                .toString());
    }

    public static class IllegalOperationException extends RuntimeException {
        public IllegalOperationException(String detailMessage) {
            super(detailMessage);
        }
    }
}
