package com.dradenor.trace;

/** Times the steps of one job: each step logs the time since start and since the step before. */
public class TimeTrace {
    private final String tag;
    private final long unitNanos;
    private long start;
    private long last;

    TimeTrace(String tag, long unitNanos) {
        this.tag = tag;
        this.unitNanos = unitNanos;
    }

    public synchronized void start() {
        start = last = System.nanoTime();
    }

    public synchronized void step(String name) {
        long now = System.nanoTime();
        android.util.Log.i(tag, name + " +" + (now - last) / unitNanos + " total " + (now - start) / unitNanos);
        last = now;
    }
}
