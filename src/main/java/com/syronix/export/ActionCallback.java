/*
 * Callback contract with three actions, loading, loading a given URL and resetting, that an
 * implementer supplies.
 */
package com.syronix.export;

public interface ActionCallback {

    void load();
    void loadUrl(String url);
    void reset();
}
