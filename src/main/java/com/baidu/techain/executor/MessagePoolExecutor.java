/*
 * Runs message tasks one at a time on a single high-priority thread. execute forwards to the pool
 * built in the constructor, and MessagePoolHolder holds one shared instance created when that
 * class is first initialized.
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
 * 消息线程池
 */
public class MessagePoolExecutor implements Executor {
    public final ThreadPoolExecutor executor;

    public MessagePoolExecutor() {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        String namePattern = String.format("message-pool-%d", 0);
        // The thread gets Thread.MAX_PRIORITY and the name message-pool-0.
        NamedThreadFactory threadFactory = new NamedThreadFactory(Executors.defaultThreadFactory(), "message-pool-%d",
                new AtomicLong(0),
                null, Thread.MAX_PRIORITY, null);
        // One core thread and one maximum thread with an unbounded LinkedBlockingQueue run tasks
        // in submission order. Extra tasks wait in the queue rather than being rejected.
        executor = new ThreadPoolExecutor(1, 1, 0, unit, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    public static class MessagePoolHolder {
        public static MessagePoolExecutor instance = new MessagePoolExecutor();
    }
}
