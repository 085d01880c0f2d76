package com.baidu.homework.livecommon.task;

/** A piece of work that AsyncTaskRunner runs. */
public abstract class BackgroundWork implements Runnable {
    public abstract void work();

    @Override
    public final void run() {
        work();
    }
}
