/*
 * Base for launch tasks fixed to the main thread, no waiting and thread priority 0. These
 * overrides are final, so subclasses cannot change them; a delay can be set through the second
 * constructor.
 */
package com.homework.launchmanager.tasks;


import com.meituan.robust.ChangeQuickRedirect;

public abstract class Task extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean isMainThread() {
        return true;
    }

    @Override
    public final boolean needsWait() {
        return false;
    }

    @Override
    public final int getThreadPriority() {
        return 0;
    }

    public Task(String name) {
        super(name);
    }

    /** A task that runs {@code delayMs} after the dispatcher starts. */
    public Task(int delayMs, String name) {
        super(name);
        setDelayMs(delayMs);
    }
}
