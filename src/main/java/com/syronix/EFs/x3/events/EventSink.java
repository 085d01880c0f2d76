package com.syronix.EFs.x3.events;

/**
 * ServiceProvider backs this with one shared LiveServiceImpl instance.
 */
public interface EventSink {
    void logEvent(int level, String eventName);
}
