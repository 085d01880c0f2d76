/*
 * Single-method sink that records an event by name at an integer level.
 */
package com.syronix.EFs.api.events;

public interface EventSink {
    void logEvent(int level, String eventName);
}
