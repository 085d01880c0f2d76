package com.syronix.camel.cameraview;

/** The device-wide camera settings that the size selector reads. */
public class CameraConfig {
    static boolean wideScreen;
    /** Integer.MAX_VALUE: no cap on the preview height. */
    static int maxPreviewHeight = Integer.MAX_VALUE;
    static boolean captureEnabled;

    public static boolean isWideScreen() {
        return wideScreen;
    }

    public static int getMaxPreviewHeight() {
        return maxPreviewHeight;
    }

    public static boolean isCaptureEnabled() {
        return captureEnabled;
    }
}
