/*
 * Lazily creates one shared scheduled thread pool on the first getExecutor call, sized from
 * poolSize, which defaults to 2.
 */
package com.baidu.techain.executor2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHolder {
    public static ExecutorService executor;
    public static int poolSize = 2;

    public static ExecutorService getExecutor() {
        synchronized (ThreadPoolHolder.class) {
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(poolSize);
            }
        }
        return executor;
    }

    /**
     * Only takes effect if called before the first getExecutor call; once the pool exists, later
     * sizes are never applied.
     */
    public static void setPoolSize(int size) {
        poolSize = size;
    }
}
