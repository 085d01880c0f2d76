/*
 * Runs tasks one at a time on a single default-priority thread named single-pool-0. execute
 * forwards to the pool built in the constructor, and SinglePoolHolder holds one shared instance
 * created when that class is first initialized.
 */
package com.baidu.techain.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 单独线程
 */
public class SinglePoolExecutor implements Executor {
    public final ThreadPoolExecutor executor;

    public SinglePoolExecutor() {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        String namePattern = String.format("single-pool-%d", 0);
        NamedThreadFactory threadFactory = new NamedThreadFactory(Executors.defaultThreadFactory(), "single-pool-%d",
                new AtomicLong(0), null, null, null);
        // One core thread and one maximum thread with an unbounded LinkedBlockingQueue keep tasks
        // in submission order and queue them rather than reject them. The zero keep-alive does not
        // stop the core thread.
        executor = new ThreadPoolExecutor(1, 1, 0, unit, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    public static class SinglePoolHolder {
        public static SinglePoolExecutor instance = new SinglePoolExecutor();
    }
}
