package com.baidu.homework.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import com.baidu.homework.common.camera.CameraPreview;
import com.baidu.homework.common.camera.CameraStatusCallback;
import com.baidu.homework.common.camera.PictureCallback;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;
import com.dradenor.ocr.OcrEngine;
import com.dradenor.yayaxiezi.R;

/**
 * The OCR camera: the camera's preview under the OCR viewfinder (OCRViewfinderView); the shutter
 * takes a photo of the page, hands it to the OCR engine (cropped to the page when allowed) and
 * returns what the engine read as EXTRA_SCAN_DATA; no photo, no result. Without a camera to open,
 * the system camera app takes the photo.
 */
public class OCRCameraActivity extends Activity implements PictureCallback, CameraStatusCallback {
    public static final String EXTRA_SCAN_DATA = "scan_data";
    static final String EXTRA_AUTO_CROP = "allow_auto_crop";
    private static final int REQUEST_CAPTURE = 1;
    private CameraPreview preview;
    private String photoPath;

    public static Intent createIntent(Context context, boolean allowAutoCrop) {
        return new Intent(context, OCRCameraActivity.class).putExtra(EXTRA_AUTO_CROP, allowAutoCrop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_camera);
        photoPath = PhotoFiles.getPhotoFile(PhotoType.ONLY_CAMERA).getAbsolutePath();
        preview = new CameraPreview(this, PhotoType.ONLY_CAMERA);
        preview.setPhotoPath(photoPath);
        preview.setPictreTakenCallback(this);
        preview.setCameraStatusCallback(this);
        ((FrameLayout) findViewById(R.id.ocr_camera_preview)).addView(preview);
        findViewById(R.id.ocr_camera_shoot).setOnClickListener(v -> preview.takePicture(true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (preview != null) {
            preview.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (preview != null) {
            preview.onPause();
        }
    }

    @Override
    public void onPictureTaken() {
        finishWith(BitmapFactory.decodeFile(photoPath));
    }

    @Override
    public void playShutterAnimation() {
    }

    @Override
    public void onNoSdCard() {
        finishWith(null);
    }

    @Override
    public void onCameraReady() {
    }

    @Override
    public void onCameraOpenFailed(String err) {
        ((FrameLayout) findViewById(R.id.ocr_camera_preview)).removeView(preview);
        preview = null;
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            finishWith(null);
        }
    }

    @Override
    public void updateFlashTip(boolean addAnim) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            finishWith(resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null);
        }
    }

    private void finishWith(Bitmap photo) {
        if (photo == null) {
            setResult(RESULT_CANCELED);
        } else {
            OcrEngine.Result result = OcrEngine.recognize(photo, getIntent().getBooleanExtra(EXTRA_AUTO_CROP, true));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_DATA, result));
        }
        finish();
    }
}
