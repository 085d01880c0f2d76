/*
 * Callbacks that deliver a screenshot bitmap with its id, and that hide the loading view and the
 * default teacher icon.
 */
package com.syronix.airclass.live.plugin.mic.api;

import android.graphics.Bitmap;

import com.syronix.airclass.live.plugin.base.LivePlugin;

public interface MicScreenCallback extends LivePlugin {
    void screenShot(Bitmap bitmap, long screenShotId);

    void hideLoadingViewAndTeacherDefaultIcon();
}
