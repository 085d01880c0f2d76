package com.syronix.suyang.camera;

import android.content.res.Configuration;

/** The orientation the camera screen was opened in (Configuration.ORIENTATION_*). */
public final class CameraOrientation {
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;

    private CameraOrientation() {
    }

    public static void setOrientation(int value) {
        orientation = value;
    }

    /** The controls follow the phone's turning only on a portrait screen. */
    public static boolean isRotationEnabled() {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
