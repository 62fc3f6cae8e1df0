/*
 * Holds column names and constants for three download tables: one row per downloaded file, a log
 * of app download states, and per-thread progress keyed by URL and thread id. The *_COLUMN_INDEX
 * values are cursor positions and match only when a query returns the columns in the order listed.
 */
package com.a5.mobile.common.download;

import android.provider.BaseColumns;

public class DatabaseProvider {

	private DatabaseProvider() {
	}

	public static final class Downloads implements BaseColumns {
		
		/**
		 * Defined in {@link BaseColumns} already
		 */
		public static final String ID = "_id";
		public static final String FILE_NAME = "filename";
		public static final String FILE_URL = "fileurl";
		public static final String FILE_STATE = "filestate";
		public static final String FILE_TOTAL_SIZE = "filetotalsize";
		public static final String FILE_DOWNLOAD_SIZE = "filedownloadsize";
		public static final String FILE_TYPE = "filetype";
		public static final String FILE_ID = "fileid";
		public static final String FILE_PACKAGE_NAME = "file_package_name" ;
		public static final String IS_SILENCE = "is_silence";
		
		/**
		 * DownloadTaskInfo.createDownloadTaskInfo reads these indices directly; for example,
		 * FILE_ID_COLUMN_INDEX 7 is where it reads the version code. Inserting or reordering a
		 * column shifts every later index.
		 */
		public static final int ID_COLUMN_INDEX = 0;
		public static final int FILE_NAME_COLUMN_INDEX = 1;
		public static final int FILE_URL_COLUMN_INDEX = 2;
		public static final int FILE_STATE_COLUMN_INDEX = 3;
		public static final int FILE_TOTAL_SIZE_COLUMN_INDEX = 4;
		public static final int FILE_DOWNLOAD_SIZE_COLUMN_INDEX = 5;
		public static final int FILE_TYPE_COLUMN_INDEX = 6;
		public static final int FILE_ID_COLUMN_INDEX = 7;
		public static final int PACKAGE_NAME_COLUMN_INDEX = 8;
		public static final int IS_SILENCE_COLUMN_INDEX = 9;
		
		/**
		 * Values stored in FILE_STATE; STATE_WAITING, STATE_UNKNOWN and DEFAULT_STATE all equal 0,
		 * so a stored 0 cannot tell them apart.
		 */
		public static final int STATE_FAILED = 5;
		public static final int STATE_WAITING = 0;
		public static final int STATE_DOWNLOADING = 1;
		public static final int STATE_PAUSED = 2;
		public static final int STATE_FINISHED = 3;
		public static final int STATE_UNKNOWN= 0;

		//默认的下载状态
		public static final int DEFAULT_STATE = 0;

		private Downloads() {
		}
	}

	public static class DownloadLogs {
		/**
		 * Defined in {@link BaseColumns} already
		 */
		public static final String ID = "_id";
		public static final String APP_ID = "appid";
		public static final String PACKAGE_NAME = "app_package_name";
		public static final String DOWNLOAD_STATE = "app_download_state";
		public static final String DOWNLOAD_URL = "app_download_url";

		private DownloadLogs() {
		}
	}

	public static class DownloadThreadState {
		/**
		 * Defined in {@link BaseColumns} already
		 */
		public static final String ID = "_id";
		public static final String DOWNLOAD_URL = "app_download_url";
		public static final String THREAD_ID = "app_thread_id";
		/**
		 * Stored per pair of download URL and THREAD_ID.
		 */
		public static final String THREAD_DOWNLOAD_LENGTH = "app_thread_downlength";

		private DownloadThreadState() {
		}
	}
}
