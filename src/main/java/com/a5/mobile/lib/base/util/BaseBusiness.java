/*
 * Runs background work and file downloads on one shared cached thread pool and hands each caller a
 * string task id. Every started task is recorded in a static map from id to a weak reference, so
 * cancelTask can later look it up by id and cancel it. Entries whose tasks have already been
 * garbage-collected are pruned each time a new task is registered. Results are delivered through
 * the callback in onPostExecute, which AsyncTask runs on the main thread.
 */
package com.a5.mobile.lib.base.util;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 业务基类
 * 
 */
public class BaseBusiness {

	/**
	 * A cached pool creates threads on demand and reuses idle ones, so tasks started here run in
	 * parallel rather than queuing on AsyncTask's serial default executor.
	 */
	protected final static Executor threadPool = Executors.newCachedThreadPool(Executors.defaultThreadFactory());

	/**
	 * Weak references let finished tasks be garbage-collected even though the map still holds
	 * their ids.
	 */
	protected final static Map<String, WeakReference<AsyncTask>> taskMap = new HashMap<String, WeakReference<AsyncTask>>();

	/**
	 * 异步执行任务
	 * 
	 * @param run
	 * @param callBack
	 * @param params
	 * @return
	 */
	public static <I, T> String executeAsync(final Runnable<I, T> run, final AsyncTaskCallBack<T> callBack, I... params) {
		AsyncTask<I, Integer, T> asyncTask = new AsyncTask<I, Integer, T>() {
			@Override
			protected T doInBackground(I... params) {
				if (run != null) {
					return run.run(params);
				}
				return null;
			}

			@Override
			protected void onPostExecute(T t) {
				super.onPostExecute(t);
				if (callBack != null) {
					callBack.onResult(t);
				}
			}
		};
		// The id is the task's hash code, so two live tasks with the same hash share one key and
		// the later put replaces the earlier entry.
		String taskId = String.valueOf(asyncTask.hashCode());
		AsyncTask execute = asyncTask.executeOnExecutor(threadPool, params);
		// Pruning happens before the put, so the map only grows by live tasks plus at most the one
		// just added.
		removeClearedTasks();
		taskMap.put(taskId, new WeakReference<AsyncTask>(execute));
		return taskId;
	}

	/**
	 * 异步执行任务
	 * 
	 * @param <T>
	 */
	public interface Runnable<I, T> {
		public T run(I... params);
	}

	/**
	 * 异步回调接口
	 * 
	 * @param <T>
	 */
	public interface AsyncTaskCallBack<T> {
		public void onResult(T result);
	}

	/**
	 * 根据URL下载文件
	 * 
	 * @param url
	 *            远程url(包括文件名)
	 * @param folder
	 *            本地文件夹
	 * @param callBack
	 *            异步结果回调接口
	 * @return
	 */
	public static String downloadFile(String url, String folder, FileDownloader.FileDownloadCallBack callBack, boolean overwrite) {
		// The id is the URL hash followed by the current milliseconds, e.g. hash 12345 at time
		// 1000 gives "123451000"; the same URL requested in a later millisecond therefore gets a
		// new id.
		String taskId = String.valueOf(url.hashCode()) + System.currentTimeMillis();
		FileDownloader fileDownloader = new FileDownloader(taskId, url, folder);
		fileDownloader.setCallBack(callBack);
		fileDownloader.setOverwrite(overwrite);
		fileDownloader.executeOnExecutor(threadPool);
		removeClearedTasks();
		taskMap.put(taskId, new WeakReference<AsyncTask>(fileDownloader));
		return taskId;
	}

	/**
	 * 根据URL下载文件，有同名文件则覆盖
	 * 
	 * @param url
	 *            远程url(包括文件名)
	 * @param folder
	 *            本地文件夹
	 * @param callBack
	 *            异步结果回调接口
	 * @return
	 */
	public static String downloadFile(String url, String folder, FileDownloader.FileDownloadCallBack callBack) {
		return downloadFile(url, folder, callBack, true);
	}

	/**
	 * 取消某个任务
	 * 
	 * @param taskId
	 */
	public static void cancelTask(String taskId) {
		// The entry is removed before cancelling, so a second cancel with the same id finds
		// nothing; cancel(true) also interrupts the worker thread if the task is running.
		WeakReference<AsyncTask> ref = taskMap.remove(taskId);
		AsyncTask task = ref != null ? ref.get() : null;
		if (task != null) {
			task.cancel(true);
		}
	}

	/**
	 * Drops every entry whose referent has been cleared by the garbage collector.
	 */
	private static void removeClearedTasks() {
		Iterator<Map.Entry<String, WeakReference<AsyncTask>>> it = taskMap.entrySet().iterator();
		while (it.hasNext()) {
			if (it.next().getValue().get() == null) {
				it.remove();
			}
		}
	}
}
