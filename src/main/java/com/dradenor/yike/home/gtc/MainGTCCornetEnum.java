/*
 * Groups negative integer network error codes under a source-retention annotation, so callers can
 * compare a reported code against a name instead of a bare number.
 */
package com.dradenor.yike.home.gtc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MainGTCCornetEnum {

    /**
     * The annotation is dropped after compilation, but its constants are compile-time ints that
     * are copied into the code that uses them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        public static final int ERR_CONNECTION_REFUSED = -102;
        public static final int ERR_CONNECTION_CLOSED = -100;
        public static final int ERR_TIMED_OUT = -7;
        public static final int ERR_CONNECTION_ABORTED = -103;
        public static final int ERR_NAME_NOT_RESOLVED = -105;
        public static final int ERR_INTERNET_DISCONNECTED = -106;
        public static final int ERR_NETWORK_ACCESS_DENIED = -138;
        public static final int ERR_ADDRESS_UNREACHABLE = -109;
        public static final int ERR_CERT_AUTHORITY_INVALID = -202;
        public static final int ERR_CONNECTION_RESET = -101;
        public static final int ERR_NETWORK_CHANGED = -21;
        public static final int ERR_SSL_BAD_RECORD_MAC_ALERT = -126;
        public static final int ERR_HTTP2_PING_FAILED = -352;
        public static final int ERR_CONNECTION_TIMED_OUT = -118;
        public static final int ERR_HTTP2_PROTOCOL_ERROR = -337;
    }
}
