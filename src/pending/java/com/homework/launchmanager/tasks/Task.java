package com.homework.launchmanager.tasks;

import __op.m__g.__op.o8b;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * These overrides are final, so every Task runs on the main thread, is never waited on, and has
 * thread priority 0.
 */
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
        o8b.q7s(name, "name");
        super(name);
    }
}
