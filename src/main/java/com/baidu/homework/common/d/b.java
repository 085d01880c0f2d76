package com.baidu.homework.common.d;

/** A piece of work to run on the main thread (a_2.b). */
public abstract class b implements Runnable {
    public abstract void work();

    @Override
    public final void run() {
        work();
    }
}
