package com.syronix.suyang.photo.crop;

import android.content.Intent;
import android.net.Uri;

/** Reads the crop screen's result (UCropActivity puts the cropped file's uri under ".OutputUri"). */
public final class CropResultParser {
    private CropResultParser() {
    }

    public static Uri parseOutputUri(Intent result) {
        return result.getParcelableExtra(".OutputUri");
    }
}
