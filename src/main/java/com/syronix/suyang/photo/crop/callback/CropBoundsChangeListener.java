package com.syronix.suyang.photo.crop.callback;

/** The crop image's target shape changed: as a width and height pair, or as one ratio. */
public interface CropBoundsChangeListener {
    void onAspectChanged(float width, float height);

    void onAspectRatioChanged(float ratio);
}
