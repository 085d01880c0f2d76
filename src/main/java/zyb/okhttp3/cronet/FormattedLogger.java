/*
 * Logging contract that takes a format string plus string arguments.
 */
package zyb.okhttp3.cronet;

public interface FormattedLogger {
    void log(String msgFormat, String... args);
}
