/*
 * Defines the SQLite schema that stores download bookkeeping in four tables: two with identical
 * columns for downloading and downloaded files, a per-app download log, and per-thread download
 * state keyed by URL. The platform helper calls onCreate when the database file is first opened.
 * It calls onUpgrade when the stored version is below DATABASE_VERSION, and onUpgrade here drops
 * every table and recreates it empty.
 */
package com.a5.mobile.common.download.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "adsdkfiledownload.db";
	/**
	 * Raising this number makes existing installs run onUpgrade on next open, which discards every
	 * stored row in all four tables.
	 */
	private static final int DATABASE_VERSION = 1001;

	public static final String TABLE_DOWNLOADING = "downloading";
	public static final String TABLE_DOWNLOADED = "downloaded";
	public static final String TABLE_DOWNLOAD_LOG = "downloadlog";
	public static final String TABLE_DOWNLOAD_THREAD_STATE = "downloadthreadstate";
	/**
	 * Column-for-column identical to SQL_CREATE_DOWNLOADED, so the same ContentValues keys work
	 * against either table.
	 */
	private static final String SQL_CREATE_DOWNLOADING = "CREATE TABLE " + TABLE_DOWNLOADING
			+ " (_id INTEGER PRIMARY KEY," + "filename TEXT," + "fileurl TEXT," + "filestate INTEGER NOT NULL,"
			+ "filetotalsize INTEGER NOT NULL," + "filedownloadsize INTEGER NOT NULL," + "filetype TEXT,"
			+ "fileid TEXT," + "file_package_name TEXT," + "is_silence INTEGER NOT NULL)";

	private static final String SQL_CREATE_DOWNLOADED = "CREATE TABLE " + TABLE_DOWNLOADED
			+ " (_id INTEGER PRIMARY KEY," + "filename TEXT," + "fileurl TEXT," + "filestate INTEGER NOT NULL,"
			+ "filetotalsize INTEGER NOT NULL," + "filedownloadsize INTEGER NOT NULL," + "filetype TEXT,"
			+ "fileid TEXT," + "file_package_name TEXT," + "is_silence INTEGER NOT NULL)";

	private static final String SQL_CREATE_DOWNLOAD_LOG = "CREATE TABLE " + TABLE_DOWNLOAD_LOG
			+ " (_id INTEGER PRIMARY KEY," + "appid TEXT," + "app_package_name TEXT,"
			+ "app_download_state INTEGER NOT NULL," + "app_download_url TEXT)";

	/**
	 * No unique constraint ties app_download_url to app_thread_id, so the schema itself allows
	 * several rows for the same URL and thread.
	 */
	private static final String SQL_CREATE_DOWNLOAD_THREAD_STATE = "CREATE TABLE " + TABLE_DOWNLOAD_THREAD_STATE
			+ " (_id INTEGER PRIMARY KEY," + "app_download_url TEXT," + "app_thread_id INTEGER,"
			+ "app_thread_downlength INTEGER)";

	public DBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建一个表
		// AI - id INTEGER PRIMARY KEY - 整形，主键，自增（手动输入id不会增
		// 长，手动输入10，下一个id是11，如果手动输入8，下一个还是11）
		db.execSQL(SQL_CREATE_DOWNLOADING);
		// The CREATE statements have no IF NOT EXISTS, so onCreate fails if any of these tables
		// already exists; onUpgrade relies on dropping them first.
		db.execSQL(SQL_CREATE_DOWNLOADED);
		db.execSQL(SQL_CREATE_DOWNLOAD_LOG);
		db.execSQL(SQL_CREATE_DOWNLOAD_THREAD_STATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an increase is handled here; a lower version falls to the platform's default
		// downgrade handling.
		if (newVersion > oldVersion) {
			db.execSQL("drop table if exists " + TABLE_DOWNLOADING);
			db.execSQL("drop table if exists " + TABLE_DOWNLOADED);
			db.execSQL("drop table if exists " + TABLE_DOWNLOAD_LOG);
			db.execSQL("drop table if exists " + TABLE_DOWNLOAD_THREAD_STATE);
			// Must run after the four drops because the CREATE statements would otherwise hit
			// existing tables.
			onCreate(db);
		}
	}

}
