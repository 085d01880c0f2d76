// Stand-in for the smart-pen device SDK (com.pen.sdk): an error of the pen link.
package com.pen.sdk;

public class PenException extends Exception {
    public PenException(String message) {
        super(message);
    }

    /** What went wrong. */
    public String getErrorMessage() {
        return getMessage();
    }
}
