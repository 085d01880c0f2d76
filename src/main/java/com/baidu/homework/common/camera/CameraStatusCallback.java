package com.baidu.homework.common.camera;

/** The camera device's state as CameraPreview reports it. */
public interface CameraStatusCallback {
    void onCameraReady();

    void onCameraOpenFailed(String err);

    void updateFlashTip(boolean addAnim);
}
