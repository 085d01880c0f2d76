package com.syronix.suyang.photo.crop.callback;

import android.net.Uri;

/** The crop's outcome: the saved file with the crop's place and size in the image, or why it failed. */
public interface CropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
