package com.syronix.page.util;

import java.util.concurrent.atomic.AtomicInteger;

/** Ids that tell page instances apart in the page traces: the time and a running count. */
public final class PageIdUtil {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private PageIdUtil() {
    }

    public static String create() {
        return System.currentTimeMillis() + "_" + COUNT.incrementAndGet();
    }

    /** The next page id of this run. */
    public static String nextId() {
        return String.valueOf(COUNT.incrementAndGet());
    }
}
