/*
 * Runs I/O tasks on an elastic thread pool behind the Executor interface. The constructor builds
 * the ThreadPoolExecutor and execute forwards each task to it. IoPoolHolder holds one shared
 * instance, created when the holder class is first initialized.
 */
package com.baidu.techain.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * io线程池
 */
public class IoPoolExecutor implements Executor {
    public final ThreadPoolExecutor executor;

    public IoPoolExecutor() {
        TimeUnit unit = TimeUnit.SECONDS;
        int coreThread = 0;
        BlockingQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
        String namePattern = String.format("io-pool-%d", 0);
        // Threads are named io-pool-0, io-pool-1 and so on, one number per thread created.
        NamedThreadFactory threadFactory = new NamedThreadFactory(Executors.defaultThreadFactory(), "io-pool-%d",
                new AtomicLong(0),
                null, null, null);
        // With no core threads and a SynchronousQueue, a task is never queued. It goes to an idle
        // thread or to a new one, up to Integer.MAX_VALUE threads, and idle threads exit after 60
        // seconds.
        executor = new ThreadPoolExecutor(coreThread, Integer.MAX_VALUE, 60L, unit, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    public static class IoPoolHolder {
        public static IoPoolExecutor instance = new IoPoolExecutor();
    }
}
