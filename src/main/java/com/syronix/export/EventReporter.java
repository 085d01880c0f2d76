/*
 * Single-method sink for events, each given as a category, an action and zero or more string
 * parameters.
 */
package com.syronix.export;

public interface EventReporter {

    void logEvent(String category, String action, String... params);
}
