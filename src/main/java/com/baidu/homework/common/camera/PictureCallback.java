package com.baidu.homework.common.camera;

/** What the camera screen hears from CameraPreview while a picture is taken. */
public interface PictureCallback {
    void playShutterAnimation();

    /** The JPEG is written to the preview's photo path. */
    void onPictureTaken();

    void onNoSdCard();
}
