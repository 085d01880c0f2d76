package com.baidu.homework.common.camera;

/** What the camera screen hears from CameraPreview while it focuses. */
public interface FocusCallback {
    void onFocusStart(boolean canAutoFocus, float touchX, float topY);

    void onFocusResult(float x, float y, boolean success);

    void hideFocusRing();

    void onFocusFailed();
}
