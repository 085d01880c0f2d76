/*
 * Callback that receives a range given as a start and an end long value.
 */
package com.baidu.techain.callback;

public interface RangeListener {

    void notifyRange(long start, long end);
}
