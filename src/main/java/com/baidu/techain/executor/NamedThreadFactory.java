/*
 * Decorates another ThreadFactory by renaming and reprioritizing each thread it creates. The
 * delegate builds the thread first; a non-null pattern then sets the name and a non-null priority
 * then sets the priority.
 */
package com.baidu.techain.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 命名线程工厂
 */
public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String namePattern;
    /**
     * The counter can be shared with the caller. getAndIncrement gives each new thread its own
     * number even under concurrent creation.
     */
    public final AtomicLong counter;
    public final Integer priority;

    public NamedThreadFactory(ThreadFactory delegate, String namePattern, AtomicLong counter, Boolean daemon, Integer priority,
                       Thread.UncaughtExceptionHandler handler) {
        this.delegate = delegate;
        this.namePattern = namePattern;
        this.counter = counter;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread result = delegate.newThread(runnable);

        if (namePattern != null) {
            // For example, pattern "io-pool-%d" with a counter at 0 yields io-pool-0 and leaves
            // the counter at 1.
            result.setName(String.format(namePattern, counter.getAndIncrement()));
        }

        if (priority != null) {
            result.setPriority(priority);
        }

        return result;
    }
}
