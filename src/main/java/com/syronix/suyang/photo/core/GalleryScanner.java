package com.syronix.suyang.photo.core;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Makes a photo that was written to a file show in the gallery. */
public final class GalleryScanner {
    private GalleryScanner() {
    }

    public static void addToGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
    }
}
