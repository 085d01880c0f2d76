package com.baidu.homework.common.task;

/** A unit of work that ThreadUtils runs off the main thread. */
public abstract class Task implements Runnable {
    public abstract void work();

    @Override
    public void run() {
        work();
    }
}
