package com.baidu.homework.common.work;

/** A unit of work that a handler or scheduler runs. */
public abstract class Worker implements Runnable {
    public abstract void work();

    @Override
    public void run() {
        work();
    }
}
