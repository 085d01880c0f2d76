package com.baidu.homework.common.camera;

/**
 * The layout the camera screen asked for: 0 portrait, 1 landscape (one less than
 * Configuration's ORIENTATION_PORTRAIT / ORIENTATION_LANDSCAPE).
 */
public final class CameraOrientation {
    public static int orientation = 0;

    private CameraOrientation() {
    }

    public static void setOrientation(int value) {
        orientation = value == 1 ? 1 : 0;
    }

    public static boolean isPortrait() {
        return orientation == 0;
    }

    public static boolean isLandscape() {
        return orientation == 1;
    }
}
