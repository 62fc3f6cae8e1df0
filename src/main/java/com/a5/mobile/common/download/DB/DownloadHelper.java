/*
 * Serializes all table access through FileService with one static lock, so calls from different
 * threads never overlap on the database. The AndNotify variants also broadcast an update intent
 * carrying the package name and the task info whenever info is non-null. Insert and delete send
 * that broadcast before touching the table, while update sends it after the rows are changed.
 * Table names must be the DBOpenHelper constants, because FileService ignores any other name.
 */
package com.a5.mobile.common.download.DB;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.a5.mobile.common.download.DownloadTaskInfo;

public class DownloadHelper {

	static DownloadHelper instance;
	/**
	 * Zero-length array used only as a monitor; being static, it is shared by every DownloadHelper
	 * instance.
	 */
	private static final byte[] LOCK = new byte[0];

	/**
	 * Created lazily on the first call, and that first context is kept; contexts passed on later
	 * calls are ignored.
	 */
	public static DownloadHelper getInstance(Context context) {
		if (null == instance) {
			instance = new DownloadHelper(context);
		}

		return instance;
	}

	Context context;
	FileService fileService;

	public DownloadHelper(Context context) {
		this.context = context;
		this.fileService = FileService.getInstance(context);
	}

	/*
	 * TableName用DBOpenHelper中的常量
	 */
	public Cursor query(String TableName, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		synchronized (LOCK) {
			// Only the query itself runs under the lock; reading the returned cursor happens after
			// the lock is released.
			return fileService.query(TableName, projection, selection, selectionArgs, sortOrder);
		}
	}

	/*
	 * TableName用DBOpenHelper中的常量
	 */
	public int updateAndNotify(String TableName, ContentValues values, String whereClause, String[] whereArgs,
			DownloadTaskInfo info) {
		synchronized (LOCK) {
			int count = fileService.update(TableName, values, whereClause, whereArgs);
			// With a null info the rows are still updated but no broadcast is sent.
			if (null != info) {
				Intent i = new Intent("com.qcs.android.db.notification.update");
				i.putExtra("packageName", info.packageName);
				i.putExtra("downloadData", info);
				context.sendBroadcast(i);
			}
			return count;
		}
	}

	/*
	 * TableName用DBOpenHelper中的常量
	 */
	public int update(String TableName, ContentValues values, String whereClause, String[] whereArgs) {
		synchronized (LOCK) {
			return fileService.update(TableName, values, whereClause, whereArgs);
		}
	}
	/*
	 * TableName用DBOpenHelper中的常量
	 */
	public void insertAndNotify(String TableName, ContentValues values, DownloadTaskInfo info) {
		synchronized (LOCK) {
			// The broadcast goes out before the row is written, so a receiver that reacts at once
			// may not yet find the row.
			if (null != info) {
				Intent insertIntent=new Intent("com.qcs.android.db.notification.update");
				insertIntent.putExtra("packageName", info.packageName);
				insertIntent.putExtra("downloadData", info);
				context.sendBroadcast(insertIntent);
			}
			fileService.insert(TableName, values);
		}
	}

	/*
	 * TableName用DBOpenHelper中的常量
	 */
	public int deleteAndNotify(String TableName, String whereClause, String[] whereArgs, DownloadTaskInfo info) {
		synchronized (LOCK) {
			if (null != info) {
				Intent deleteI=new Intent("com.qcs.android.db.notification.update");
				deleteI.putExtra("downloadData", info);
				deleteI.putExtra("packageName", info.packageName);
				context.sendBroadcast(deleteI);
			}
			// Returns FileService's deleted-row count, which is 0 both when nothing matched and
			// when the table name is unknown.
			return fileService.delete(TableName, whereClause, whereArgs);
		}
	}

	public void registerObserver(Uri uri, boolean notifyForDescendents, ContentObserver observer) {
		// Only registers the observer; FileService's writes shown here never call notifyChange on
		// any URI.
		synchronized (LOCK) {
			context.getContentResolver().registerContentObserver(uri, notifyForDescendents, observer);
		}
	}
}
