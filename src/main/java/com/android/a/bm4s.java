package com.android.a;

/** A request in flight, as RequestSender hands it back: it can be cancelled. */
public class bm4s<T> {
    private volatile boolean canceled;
    private final Object tag;

    public bm4s(Object tag) {
        this.tag = tag;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Object getTag() {
        return tag;
    }
}
