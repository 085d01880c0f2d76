package com.syronix.arc.exception;

/** A wrong set-up of the arc log framework. */
public class ArcException extends RuntimeException {
    public ArcException(String message) {
        super(message);
    }
}
