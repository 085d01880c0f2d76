package com.syronix.suyang.camera.core;

/** Turns a control to the phone's rotation. */
public final class RotateAnimHelper {
    private RotateAnimHelper() {
    }

    public static void rotate(RotateAnimImageView view, int rotation) {
        if (view != null) view.setRotate(rotation);
    }
}
