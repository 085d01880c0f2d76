package com.dradenor.yike.mvp.plugin.camerafull.input;

import android.view.ViewGroup;

/** What the camera full screen plugin asks of its room: the layer it opens on. */
public interface CameraFullScreenRequestAdapter {
    ViewGroup getLectureView();
}
