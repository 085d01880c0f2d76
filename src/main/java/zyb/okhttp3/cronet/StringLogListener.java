/*
 * Receives log messages as string arrays grouped by priority.
 */
package zyb.okhttp3.cronet;

public interface StringLogListener {
    void log(String priority, String[] messages);
}
