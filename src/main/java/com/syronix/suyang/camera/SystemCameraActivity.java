/*
 * Starts the system camera or an image picker for one PhotoType and returns the chosen image's
 * file path to the caller in the extra "RESULT_DATA_FILE_PATH". The static factories put the type
 * name and the action into the intent, and onCreate reads them back to launch either the camera or
 * the picker. The cameraOpened flag survives activity recreation, so a restored instance waits for
 * its result instead of launching again. Camera results arrive under request code 100 and are
 * returned directly. Picker results arrive under 101 and are either returned or passed to a crop
 * screen, whose result is handled under 1002.
 */
package com.syronix.suyang.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoSource;
import com.baidu.homework.common.photo.model.PhotoType;
import com.syronix.suyang.photo.PhotoActivities;
import com.syronix.suyang.photo.core.GalleryScanner;

import java.io.File;
import java.io.IOException;

/**
 * 调起系统相机或相册，并返回图片路径
 */
@SuppressWarnings("deprecation")
public class SystemCameraActivity extends ZybBaseActivity {


    /**
     * The type is stored by constant name, because onCreate rebuilds it with PhotoType.valueOf.
     */
    public static Intent cameraIntent(Context context, PhotoType type) {
        Intent intent = new Intent(context, SystemCameraActivity.class);
        intent.putExtra("INPUT_PHOTO_ID", type.name());
        intent.putExtra("INPUT_ACTION", "camera");
        return intent;
    }

    /**
     * Same as cameraIntent, except the action is "gallery", which sends onCreate down the picker
     * path.
     */
    public static Intent galleryIntent(Context context, PhotoType type) {
        Intent intent = new Intent(context, SystemCameraActivity.class);
        intent.putExtra("INPUT_PHOTO_ID", type.name());
        intent.putExtra("INPUT_ACTION", "gallery");
        return intent;
    }

    /** The camera for the common CameraActivity (when its preview can't open) and the photo service. */
    public static Intent createIntent(Context context, PhotoType photoType, String from) {
        return cameraIntent(context, photoType).putExtra("INPUT_FROM", from);
    }

    public static Intent createIntent(Context context, PhotoSource source) {
        // Maps PhotoSource to PhotoType by constant name, so valueOf throws
        // IllegalArgumentException if PhotoType has no constant with the same name.
        return createIntent(context, PhotoType.valueOf(source.name()), "PhotoCameraService");
    }

    /** For a caller that is not an activity. */
    public static Intent createIntentWithFlag(Context context, PhotoSource source) {
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context that is
        // not an activity.
        return createIntent(context, source).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Set in onCreate and used later to find the output file and to handle the result.
     */
    private PhotoType photoType = null;

    /**
     * Set before the camera or picker is launched and saved in onSaveInstanceState, so a recreated
     * instance does not launch a second time.
     */
    private boolean cameraOpened;
    private static final String STATE_OPENED_SYS_CAMARA = "STATE_OPENED_SYS_CAMARA";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_OPENED_SYS_CAMARA, cameraOpened);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            cameraOpened = savedInstanceState.getBoolean(STATE_OPENED_SYS_CAMARA);
        }

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getStringExtra("INPUT_ACTION");
            // A missing action counts as camera, and any value other than "camera" goes to the
            // picker.
            boolean isCamera = action == null || action.equals("camera");
            // valueOf throws if the extra is null or does not name a PhotoType constant.
            photoType = PhotoType.valueOf(intent.getStringExtra("INPUT_PHOTO_ID"));

            if (isCamera) {
                if (!cameraOpened) {
                    cameraOpened = true;
                    launchCamera(photoType);
                }
            } else if (!cameraOpened) {
                cameraOpened = true;
                launchGallery();
            }
        } else {
            finish();
        }
    }


    int cameraPermissionRequestCode = 7;
    int storagePermissionRequestCode = 8;


    private void launchCamera(PhotoType type) {
        // Finishing without setResult makes the caller receive RESULT_CANCELED.
        if (!FileUtils.isStorageAvailable()) {
            finish();
            return;
        }
        try {
            // The camera app writes the full image to this URI, and onActivityResult later reads
            // it back through PhotoFiles.getPhotoFile for the same type.
            Uri uri = PhotoFiles.getOutputUri(type);

            // 构建调起相机 intent
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            // 头像类型使用前置摄像头
            if (type == PhotoType.HEADER) {
                // Asks for the front camera (value 1), but only camera apps that read this extra
                // act on it.
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }

            // When permission is missing, this intent is dropped and onRequestPermissionsResult
            // calls launchCamera again, which rebuilds it.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        cameraPermissionRequestCode);
            } else {
                startActivityForResult(intent, 100);
            }
        } catch (Exception e) {
            // Failures such as no camera app to handle the intent end the activity with a
            // cancelled result.
            e.printStackTrace();
            finish();
        }
    }

    private void launchGallery() {
        if (!FileUtils.isStorageAvailable()) {
            finish();
            return;
        }
        try {
            // Tries a picker over external images first and falls back to ACTION_GET_CONTENT; if
            // neither resolves, no picker is started.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // resolveActivity returns null when no installed app handles the intent, and the
            // fallback is tried only in that case.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 101);
                return;
            }

            Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent2.setType("image/*");
            if (intent2.resolveActivity(getPackageManager()) == null) {
                finish();
                return;
            }

            startActivityForResult(intent2, 101);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraPermissionRequestCode) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera(photoType);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Camera result: a result other than RESULT_OK finishes without setResult, so the caller
        // sees it as cancelled.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                File file = PhotoFiles.getPhotoFile(photoType);

                try {
                    // A scan failure is only logged, and the path is still recorded and returned.
                    GalleryScanner.addToGallery(this, file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PhotoFiles.recordPhotoPath(photoType, file.getAbsolutePath());

                intent.putExtra("RESULT_DATA_FILE_PATH", file.getAbsolutePath());
                setResult(resultCode, intent);
            }
            finish();
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // RESULT_OK without data is returned to the caller as cancelled.
                if (resultData == null) {
                    finish();
                    return;
                }
                Uri uri = resultData.getData();
                // Turns the picked content URI into a file path for the current type.
                String path = PhotoFiles.getImagePath(this, photoType, uri);

                if (!isCropNeeded()) {
                    // 调用方是否指定不需要 crop
                    Intent intent = new Intent();
                    intent.putExtra("RESULT_DATA_FILE_PATH", path);
                    setResult(resultCode, intent);
                    finish();
                    return;
                }
                // Passes on this activity's own intent, so any crop extras the caller supplied
                // reach the crop screen, and this activity stays open for its result.
                com.syronix.suyang.photo.PhotoActivities.startCropActivity(this, photoType, "CropImage.jpg", getIntent());

                // Passing 0, 0 disables the enter and exit animations for this switch.
                overridePendingTransition(0, 0);
            } else {
                finish();
            }
        } else if (requestCode == 1002) {
            // RESULT_OK, 100 and RESULT_CANCELED are all accepted, and the code is passed back to
            // the caller unchanged.
            if (resultCode == RESULT_OK || resultCode == 100 || resultCode == RESULT_CANCELED) {

                File file = PhotoFiles.getPhotoFile(photoType);
                Intent intent = new Intent();
                if (resultData != null) {
                    // When an output URI is parsed, the crop file is copied to this type's photo
                    // file; a copy failure is only logged.
                    Uri uri = com.syronix.suyang.photo.crop.CropResultParser.parseOutputUri(resultData);
                    if (uri != null) {
                        File cacheCropFile = new File(uri.getPath());
                        try {
                            FileUtils.copyFile(cacheCropFile, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Returns the crop URI's own path when there is one, otherwise the photo
                    // file's path.
                    intent.putExtra("RESULT_DATA_FILE_PATH", uri != null ? uri.getPath() : file.getAbsolutePath());
                } else {
                    if (resultData != null) {
                        byte[] bytes = resultData.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                        FileUtils.writeFile(file.getAbsolutePath(), bytes);
                    }
                    // With no result data, the path of this type's photo file is returned.
                    intent.putExtra("RESULT_DATA_FILE_PATH", file.getAbsolutePath());
                }
                setResult(resultCode, intent);
                finish();
            }
        }
    }

    private boolean isCropNeeded() {
        Intent intent = getIntent();

        // The default of 1 means crop, so cropping is skipped only when the caller passes a
        // different value.
        int needCrop = intent.getIntExtra("INPUT_CROP_NEED_CROP", 1);

        int targetWidth = intent.getIntExtra("INPUT_CROP_MAX_WIDTH", 0);

        int targetHeight = intent.getIntExtra("INPUT_CROP_MAX_HEIGHT", 0);

        return needCrop == 1;
    }


    private DialogUtil loadingDialog = new DialogUtil();

}
