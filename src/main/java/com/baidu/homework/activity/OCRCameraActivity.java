package com.baidu.homework.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dradenor.ocr.OcrEngine;

/**
 * The OCR camera: takes a photo of the page with the camera, hands it to the OCR engine (cropped to
 * the page when allowed) and returns what the engine read as EXTRA_SCAN_DATA; no photo, no result.
 */
public class OCRCameraActivity extends Activity {
    public static final String EXTRA_SCAN_DATA = "scan_data";
    static final String EXTRA_AUTO_CROP = "allow_auto_crop";
    private static final int REQUEST_CAPTURE = 1;

    public static Intent createIntent(Context context, boolean allowAutoCrop) {
        return new Intent(context, OCRCameraActivity.class).putExtra(EXTRA_AUTO_CROP, allowAutoCrop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Bitmap photo = resultCode == RESULT_OK && data != null ? data.getParcelableExtra("data") : null;
        if (photo == null) {
            setResult(RESULT_CANCELED);
        } else {
            OcrEngine.Result result = OcrEngine.recognize(photo, getIntent().getBooleanExtra(EXTRA_AUTO_CROP, true));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_DATA, result));
        }
        finish();
    }
}
