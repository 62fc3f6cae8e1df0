/*
 * Runs caller-supplied work on a shared cached thread pool by wrapping it in an AsyncTask, then
 * hands the result to an optional callback from onPostExecute, which AsyncTask runs on the main
 * thread. executeAsync starts the task at once and returns a text tag. cancelTask looks that tag
 * up in a static map of weak references to stop the task. Both the pool and the map are static, so
 * every subclass and caller shares them.
 */
package com.a5.mobile.business;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 业务处理基类
 */

public class BaseBusiness {

    /**
     * A cached pool creates threads on demand and reuses idle ones, so tasks started here run in
     * parallel rather than one after another.
     */
    protected static final Executor executor;
    /**
     * Holds only weak references, so an entry does not stop its task from being collected; a
     * cleared reference makes cancelTask do nothing for that tag.
     */
    protected static final Map<String, WeakReference<AsyncTask>> tasks;

    static{
        executor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
        tasks = new HashMap<>();
    }

    /**
     * Returns the very map it was given, not a copy; null passes through as null.
     */
    protected static Map<String, String> identity(Map<String,String> params){
        return params;
    }


    /**
     * AsyncTask 的回调处理，可以处理回调后的 UI 工作
     *
     * @param <T> 回调返回数据的类型
     */
    public interface AsyncTaskCallBack<T> {
        /**
         * 回调事件，在 executeOnExecutor 的返回执行完毕后执行
         *
         * @param result 回调返回的数据
         */
        void onResult(T result);
    }

    /**
     * 需要执行的任务
     *
     * @param <I> 执行任务时需要的参数
     * @param <R> 任务被执行完会返回的数据类型
     */
    public interface Runnable<I, R> {
        /**
         * Called on a pool thread with the exact params passed to executeAsync.
         */
        R doInBackground(I... i);
    }

    /**
     * 执行异步任务
     *
     * @param runnable    需要执行的异步任务
     * @param callBack    执行完异步任务后的回调事件
     * @param params      执行任务时需要的参数
     * @param <I>         执行任务时需要的参数
     * @param <T>         任务被执行完会返回的数据类型
     * @return 当前任务的 TAG
     */
    public static <I, T> String executeAsync(final Runnable<I, T> runnable, final AsyncTaskCallBack<T> callBack, I... params) {
        // With a null runnable the task still runs and yields null. With a null callback the
        // result is dropped.
        AsyncTask<I, Integer, T> asyncTask = new AsyncTask<I, Integer, T>() {
            @Override
            protected T doInBackground(I... i) {
                return runnable != null ? runnable.doInBackground(i) : null;
            }

            @Override
            protected void onPostExecute(T t) {
                super.onPostExecute(t);
                if (callBack != null) {
                    callBack.onResult(t);
                }
            }
        };

        // The tag is the task object's hashCode written as decimal text; it is stored before
        // returning so cancelTask can find the task.
        final String TAG = String.valueOf(asyncTask.hashCode());

        // executeOnExecutor returns the same task instance, so target and asyncTask are one
        // object.
        AsyncTask<I, Integer, T> target = asyncTask.executeOnExecutor(executor, params);

        tasks.put(TAG, new WeakReference<AsyncTask>(target));


        return TAG;
    }

    /**
     * An unknown tag or a collected task is ignored. cancel(true) may interrupt a running thread,
     * and a cancelled AsyncTask calls onCancelled instead of onPostExecute, so the callback is not
     * invoked.
     */
    public static void cancelTask(String tag) {
        if (tasks.get(tag) != null && tasks.get(tag).get() != null) {
            tasks.get(tag).get().cancel(true);
        }
    }


}
