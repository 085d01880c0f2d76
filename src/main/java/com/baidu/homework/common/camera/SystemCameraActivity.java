package com.baidu.homework.common.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoSource;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.livecommon.base.YKBaseActivity;

import java.io.File;

/**
 * Takes one photo with the device's camera app into the photo file of its PhotoType and returns
 * that file's path (RESULT_DATA_FILE_PATH). Used where the in-app preview can't open the camera
 * and by the router's camera service.
 */
public class SystemCameraActivity extends YKBaseActivity {
    static final String FILE_AUTHORITY = "com.dradenor.yayaxiezi.fileprovider";
    private static final String STATE_OPENED = "STATE_OPENED_SYS_CAMERA";
    private PhotoType photoType = PhotoType.HOMEWORK;
    private boolean opened;

    public static Intent createIntent(Context context, PhotoType photoType, String from) {
        Intent intent = new Intent(context, SystemCameraActivity.class);
        intent.putExtra("INPUT_PHOTO_ID", photoType.name());
        intent.putExtra("INPUT_FROM", from);
        return intent;
    }

    public static Intent createIntent(Context context, PhotoSource source) {
        return createIntent(context, PhotoType.valueOf(source.name()), "PhotoCameraService");
    }

    /** For a caller that is not an activity. */
    public static Intent createIntentWithFlag(Context context, PhotoSource source) {
        return createIntent(context, source).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            opened = savedInstanceState.getBoolean(STATE_OPENED);
        }
        String type = getIntent().getStringExtra("INPUT_PHOTO_ID");
        if (type != null) {
            photoType = PhotoType.valueOf(type);
        }
        if (!opened) {
            opened = true;
            launchCamera();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_OPENED, opened);
    }

    private void launchCamera() {
        File file = PhotoFiles.getPhotoFile(photoType);
        Uri output = FileProvider.getUriForFile(this, FILE_AUTHORITY, file);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (photoType == PhotoType.HEADER) {
            // the front camera for a portrait of oneself
            capture.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        try {
            startActivityForResult(capture, 100);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 100) {
            return;
        }
        File file = PhotoFiles.getPhotoFile(photoType);
        if (resultCode == RESULT_OK && file.length() > 0) {
            Intent result = new Intent();
            result.putExtra("RESULT_DATA_FILE_PATH", file.getAbsolutePath());
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
