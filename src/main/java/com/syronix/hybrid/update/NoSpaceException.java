/*
 * IOException subtype for insufficient storage space, which can be built with or without a detail
 * message.
 */
package com.syronix.hybrid.update;

import java.io.IOException;

/**
 * 空间不足
 */
public class NoSpaceException extends IOException {

    public NoSpaceException() {
        super();
    }

    public NoSpaceException(String detailMessage) {
        super(detailMessage);
    }

}
