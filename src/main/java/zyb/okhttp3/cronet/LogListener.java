/*
 * Receives log messages grouped by priority, plus reported errors.
 */
package zyb.okhttp3.cronet;

public interface LogListener {
    void log(String priority, String[] messages);

    void onError(Throwable e);
}
