/*
 * Returns the device's epoch seconds shifted by a stored offset.
 */
package zyb.okhttp3.cronet;

public class ServerClock {

    private static long offsetSeconds;

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000 + offsetSeconds;
    }
}
