/*
 * Provides a shared cached thread pool whose threads are named with a rising counter, and a
 * SerialExecutor that runs its tasks one after another on that pool. The executor uploads
 * statistics batches; SerialExecutor keeps strict order by starting each task only after the
 * previous one ends.
 */
package com.a5.mobile.log.statistics;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description:线程池<br>
 */
public class ThreadPoolUtil {
    private static final int POOL_LOW_BOUND = 4;
    private static final int POOL_MID_BOUND = 2;
    private static final int POOL_HIGH_BOUND = 6;
    private static final int POOL_MIN = 1;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CPU_COUNT_PLUS_ONE = CPU_COUNT + 1;
    /**
     * For 3 CPUs, 4 > 3 and 2 < 3 give 4; for 8 CPUs, 9 exceeds 6 and gives 6; for 2 CPUs the
     * first test fails and 3 is used.
     */
    private static int poolSize = (POOL_LOW_BOUND > CPU_COUNT && POOL_MID_BOUND < CPU_COUNT) ? CPU_COUNT_PLUS_ONE : (CPU_COUNT_PLUS_ONE > POOL_HIGH_BOUND ? POOL_HIGH_BOUND : CPU_COUNT_PLUS_ONE);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "ThreadPoolExecutor #" + this.threadNumber.getAndIncrement());
        }
    };

    /**
     * A cached pool creates threads as needed without a fixed upper bound.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(threadFactory);

    /**
     * active is the task now running, or null when idle; both fields are guarded by the instance
     * lock.
     */
    public static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        Runnable active;

        /**
         * Each command is wrapped so the next task is scheduled in finally, even when the command
         * throws.
         */
        public synchronized void execute(final Runnable command) {

            //Create a task which execute after the previous task is done.
            //创建一个在上一个任务完成后执行的任务
            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Only an idle executor starts the chain; otherwise the running task's finally will
            // reach this one.
            if (active == null) {
                scheduleNext();
            }
        }

        /**
         * Leaves active null when the queue is empty, so the next execute restarts the chain.
         */
        protected synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                EXECUTOR.execute(active);
            }
        }
    }
}
