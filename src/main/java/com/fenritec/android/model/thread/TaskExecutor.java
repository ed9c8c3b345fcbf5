/*
 * Singleton AppExecutor backed by a ThreadPoolExecutor: execute rejects a null command and passes
 * every other Runnable to the pool. Its threads are named android_0, android_1 and so on, in the
 * order they are created.
 */
package com.fenritec.android.model.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务线程池（单例）
 * 
 */
public class TaskExecutor implements AppExecutor {

    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final BlockingQueue<Runnable> workQueue;
    private final ThreadPoolExecutor pool;
    private final ThreadFactory threadFactory;

    private TaskExecutor() {
        workQueue = new LinkedBlockingQueue<Runnable>();
        threadFactory = new NamedThreadFactory();
        // The LinkedBlockingQueue has no bound, so extra tasks wait in the queue and the pool does
        // not grow past its 3 core threads. The maximum of 5 threads and the 10-second keep-alive
        // for threads beyond the core therefore never take effect.
        pool = new ThreadPoolExecutor(3, 5, 10, keepAliveUnit, workQueue, threadFactory);
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void execute(Runnable command) {

        // A null command therefore fails here with IllegalArgumentException, rather than reaching
        // the pool's own null check.
        if (command == null) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }

        pool.execute(command);
    }

    /**
     * 为了方便，对线程以创建顺序编号保存
     *
     */
    private static class NamedThreadFactory implements ThreadFactory {

        /**
         * Static, so the numbering is shared by every factory instance.
         */
        private static int threadCount = 0;

        @Override
        public Thread newThread(Runnable r) {
            // The first thread gets the name android_0, and the counter then moves on to 1 for the
            // next.
            Thread thread = new Thread(r, "android_" + threadCount);
            threadCount++;
            return thread;
        }
    }

    private static final class InstanceHolder {
        /**
         * Created on the first call to getInstance, when this holder class is loaded.
         */
        static final TaskExecutor INSTANCE = new TaskExecutor();
    }

}
