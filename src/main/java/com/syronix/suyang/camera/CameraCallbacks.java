package com.syronix.suyang.camera;

import android.graphics.Bitmap;

/** What CameraPreview tells its screen, one listener per kind of news. */
public final class CameraCallbacks {
    private CameraCallbacks() {
    }

    /** The focus ring: a focus starts at a point, ends there, or is hidden. */
    public interface CameraStatusCallback {
        void onFocusStart(boolean isFocusing, float focusX, float focusY);

        void onFocusResult(float focusX, float focusY, boolean success);

        void onFocusHide();
    }

    /** The shot: taken (shutter), saved (the preview stops), or no room to save it. */
    public interface PhoneLevelCallback2 {
        void onShutter();

        void onPictureTaken();

        void onStorageError();
    }

    /** The camera's state: opened, failed, too dark, focus failed. */
    public interface ShutterCallback {
        void onCameraOpened();

        void onCameraError(String message);

        void onLightTip(boolean active);

        void onFocusFailed();
    }

    /** A frame of the preview after the search mode changed. */
    public interface FocusCallback {
        void onSearchModeChanged(int value, Bitmap blurBitmap);
    }

    public interface PhoneLevelCallback {
        void onPhoneLevelChanged(float axisxy, float axisyz, float axisxz);
    }
}
