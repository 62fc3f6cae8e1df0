/*
 * Callback passed to SmartDownloader.download for reporting download progress.
 */
package com.a5.mobile.common.download;

public interface SmartDownloadProgressListener {

	/**
	 * 下载进度回调
	 */
	public void onProgress(int downloadSize);

}
