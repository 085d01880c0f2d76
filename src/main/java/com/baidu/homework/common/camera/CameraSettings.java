package com.baidu.homework.common.camera;

/** The camera screens' shared settings: the camera mode, the device's rotation and the screen orientation asked for. */
public final class CameraSettings {
    /** 0 the camera as the device offers it, 1 the compat mode (API 1 only). */
    public static int cameraMode;
    /** The device's rotation in degrees (0, 90, 180, 270), from the orientation sensor. */
    public static int rotation;
    /** The orientation the screen asks for (a Surface.ROTATION_* value). */
    public static int orientation;

    private CameraSettings() {
    }

    public static void setCameraMode(int mode) {
        cameraMode = mode;
    }

    public static void setOrientation(int value) {
        orientation = value;
    }
}
