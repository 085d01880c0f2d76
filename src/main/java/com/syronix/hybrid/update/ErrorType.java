/*
 * Source-only annotation marking int download-result codes: success, no network, no storage space,
 * or another network failure.
 */
package com.syronix.hybrid.update;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ErrorType {
    public static final int OK = 0;
    public static final int NO_NETWORK = 1;
    public static final int NO_SPACE = 2;
    public static final int NETWORK_OTHER = 3;
}
