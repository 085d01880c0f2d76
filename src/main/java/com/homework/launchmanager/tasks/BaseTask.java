package com.homework.launchmanager.tasks;

/** A start-up task: its name, its delay and where it runs (TaskDispatcher runs it). */
public abstract class BaseTask {
    private final String name;
    private int delayMs;

    protected BaseTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getDelayMs() {
        return delayMs;
    }

    protected void setDelayMs(int delayMs) {
        this.delayMs = delayMs;
    }

    /** The task's work: what run() does, unless a task gives it here. */
    public void execute() {
        run();
    }

    public void run() {
    }

    /** The task's priority among the start tasks (0 by default). */
    public int getTaskPriority() {
        return 0;
    }

    /** Whether it runs on the main thread (else on a worker thread). */
    public abstract boolean isMainThread();

    /** Whether the start waits for it. */
    public abstract boolean needsWait();

    public abstract int getThreadPriority();
}
