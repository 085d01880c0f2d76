/*
 * String-in, string-out action handler that reports open, close and error messages to an attached
 * StateCallback.
 */
package com.syronix.EFs.api.bridge;

public interface BridgeHandler {
    void registerCallback(StateCallback cb);

    String handle(String action);

    void setCallback(StateCallback cb);

    public interface StateCallback {
        void close(String message);

        void onError(String message);

        void open(String message);
    }
}
