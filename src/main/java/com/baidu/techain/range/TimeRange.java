/*
 * Serializable holder for a start and end long pair; nothing checks that start is at most end.
 */
package com.baidu.techain.range;

import java.io.Serializable;

public class TimeRange implements Serializable {

    public long start;

    public long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
