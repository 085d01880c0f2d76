/*
 * Timer that can be started and given an interval as a long.
 */
package com.syronix.EFs.api.timer;

public interface TimerControl {
    void start();

    void setInterval(long interval);
}
