package com.syronix.suyang.photo.crop.callback;

import android.graphics.RectF;

/** The overlay's crop frame moved (view coordinates). */
public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
