/*
 * Dispatches query, insert, update and delete to one of the four download tables on a single
 * DBOpenHelper. getTableId maps a DBOpenHelper table-name constant to an id from 1 to 4, and each
 * operation switches on that id. Any other name gets -1 and matches no case. Callers are expected
 * to reach it through DownloadHelper, which adds locking and broadcasts.
 */
package com.a5.mobile.common.download.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

public class FileService {
	static FileService instance;

	private DBOpenHelper dbHelper;

	/**
	 * Lazily created on first call; the first context's DBOpenHelper is reused for the life of the
	 * process.
	 */
	public static FileService getInstance(Context context) {
		if (null == instance) {
			instance = new FileService(context);
		}

		return instance;
	}

	public FileService(Context context) {
		dbHelper = new DBOpenHelper(context);
	}

	/**
	 * TableName用DBOpenHelper中的常量
	 */
	public Cursor query(String TableName, String[] columns, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// For an unknown name the switch below matches nothing, so no table is set on the builder
		// before querying.
		int id = getTableId(TableName);

		switch (id) {
		case 1:
			qb.setTables(DBOpenHelper.TABLE_DOWNLOADING);
			break;
		case 2:
			qb.setTables(DBOpenHelper.TABLE_DOWNLOADED);
			break;
		case 3:
			qb.setTables(DBOpenHelper.TABLE_DOWNLOAD_LOG);
			break;
		case 4:
			qb.setTables(DBOpenHelper.TABLE_DOWNLOAD_THREAD_STATE);
			break;
		}

		// A writable handle is used even for reads; SQLiteOpenHelper caches the open database, so
		// repeated calls reuse it.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// No GROUP BY or HAVING is ever applied; only the columns, selection and sort order are
		// passed through.
		Cursor cursor = qb.query(db, columns, selection, selectionArgs, null, null, sortOrder);

		return cursor;
	}

	/**
	 * TableName用DBOpenHelper中的常量
	 */
	public void insert(String TableName, ContentValues values) {
		// An unknown name inserts nothing and raises no error, and the row id that
		// SQLiteDatabase.insert returns is discarded in every case.
		int id = getTableId(TableName);

		switch (id) {
		case 1:
			dbHelper.getWritableDatabase().insert(DBOpenHelper.TABLE_DOWNLOADING, null, values);
			break;
		case 2:
			dbHelper.getWritableDatabase().insert(DBOpenHelper.TABLE_DOWNLOADED, null, values);
			break;
		case 3:
			dbHelper.getWritableDatabase().insert(DBOpenHelper.TABLE_DOWNLOAD_LOG, null, values);
			break;
		case 4:
			dbHelper.getWritableDatabase().insert(DBOpenHelper.TABLE_DOWNLOAD_THREAD_STATE, null, values);
			break;
		}
	}

	private int getTableId(String TableName) {
		// Matching is exact and case-sensitive, for example "Downloading" gives -1; a null name
		// throws NullPointerException on equals.
		if (TableName.equals(DBOpenHelper.TABLE_DOWNLOADING))
			return 1;
		else if (TableName.equals(DBOpenHelper.TABLE_DOWNLOADED))
			return 2;
		else if (TableName.equals(DBOpenHelper.TABLE_DOWNLOAD_LOG))
			return 3;
		else if (TableName.equals(DBOpenHelper.TABLE_DOWNLOAD_THREAD_STATE))
			return 4;
		else
			return -1;
	}

	public int update(String TableName, ContentValues values, String where, String[] whereArgs) {
		// Starting at -1 lets a caller tell an unknown table (-1) from a known table where no row
		// matched (0).
		int count = -1;
		int id = getTableId(TableName);

		switch (id) {
		case 1:
			count = dbHelper.getWritableDatabase().update(DBOpenHelper.TABLE_DOWNLOADING, values, where, whereArgs);
			break;
		case 2:
			count = dbHelper.getWritableDatabase().update(DBOpenHelper.TABLE_DOWNLOADED, values, where, whereArgs);
			break;
		case 3:
			count = dbHelper.getWritableDatabase().update(DBOpenHelper.TABLE_DOWNLOAD_LOG, values, where, whereArgs);
			break;
		case 4:
			count = dbHelper.getWritableDatabase().update(DBOpenHelper.TABLE_DOWNLOAD_THREAD_STATE, values, where,
					whereArgs);
			break;
		}

		return count;
	}

	public int delete(String TableName, String where, String[] whereArgs) {
		// Unlike update, an unknown table returns 0, the same as no rows deleted.
		int count = 0;
		int id = getTableId(TableName);

		// A null where clause is passed straight to SQLiteDatabase.delete, which then deletes
		// every row of the chosen table.
		switch (id) {
		case 1:
			count = dbHelper.getWritableDatabase().delete(DBOpenHelper.TABLE_DOWNLOADING, where, whereArgs);
			break;
		case 2:
			count = dbHelper.getWritableDatabase().delete(DBOpenHelper.TABLE_DOWNLOADED, where, whereArgs);
			break;
		case 3:
			count = dbHelper.getWritableDatabase().delete(DBOpenHelper.TABLE_DOWNLOAD_LOG, where, whereArgs);
			break;
		case 4:
			count = dbHelper.getWritableDatabase().delete(DBOpenHelper.TABLE_DOWNLOAD_THREAD_STATE, where, whereArgs);
			break;
		}

		return count;
	}

}
