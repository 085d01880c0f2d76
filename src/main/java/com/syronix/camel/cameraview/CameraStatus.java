package com.syronix.camel.cameraview;

/** The camera's current state, summed up for error reports. */
public class CameraStatus {
    private static final CameraStatus INSTANCE = new CameraStatus();

    private volatile String summary = "";

    public static CameraStatus getInstance() {
        return INSTANCE;
    }

    public String getSummary() {
        return summary;
    }
}
