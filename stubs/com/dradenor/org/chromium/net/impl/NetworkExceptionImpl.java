// Stand-in for the app's Cronet build (a native network stack, not served): a network failure with
// Cronet's internal error code.
package com.dradenor.org.chromium.net.impl;

import java.io.IOException;

public class NetworkExceptionImpl extends IOException {
    private final int cronetInternalErrorCode;

    public NetworkExceptionImpl(String message, int cronetInternalErrorCode) {
        super(message);
        this.cronetInternalErrorCode = cronetInternalErrorCode;
    }

    public int getCronetInternalErrorCode() {
        return cronetInternalErrorCode;
    }
}
