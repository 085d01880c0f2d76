/*
 * Receives the result of a share as a success flag plus an integer code.
 */
package com.syronix.export;

public interface ShareCallback {

    void shareCallback(boolean success, int code);
}
