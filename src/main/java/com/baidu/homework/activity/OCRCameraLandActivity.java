package com.baidu.homework.activity;

import android.content.Context;
import android.content.Intent;

/** The OCR camera for landscape screens (the manifest holds it in landscape). */
public class OCRCameraLandActivity extends OCRCameraActivity {
    public static Intent createIntent(Context context, boolean allowAutoCrop) {
        return new Intent(context, OCRCameraLandActivity.class).putExtra(EXTRA_AUTO_CROP, allowAutoCrop);
    }
}
