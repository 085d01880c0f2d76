package com.baidu.homework.router.serviceimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.photo.PhotoCropActivity;
import com.baidu.homework.common.photo.core.CropMode;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.livecommon.photo.PhotoUploader;
import com.baidu.homework.router.service.ApprouterService;

/** The photo steps on the app's own camera, crop page and picture upload. */
public class ApprouterServiceImpl implements ApprouterService {
    /** The width a crop is scaled down to. */
    private static final int CROP_WIDTH = 600;

    @Override
    public void init(Context context) {
    }

    @Override
    public void startTakePhoto(Activity activity, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(CameraActivity.createIntent(activity, PhotoType.ONLY_CAMERA), requestCode);
    }

    @Override
    public void startCropPhoto(Activity activity, Fragment fragment, String path, int requestCode) {
        fragment.startActivityForResult(PhotoCropActivity.createCropIntent(activity, 0, path, false, 0, CROP_WIDTH,
                CropMode.DEFAULT, false, true, 0, false, false, 0, 1f), requestCode);
    }

    @Override
    public void uploadPhoto(Activity activity, Intent cropResult, ResultCallback<String> callback) {
        byte[] data = cropResult == null ? null : cropResult.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
        if (data == null) {
            callback.callback("");
            return;
        }
        new PhotoUploader().upload(activity, data, picture -> callback.callback(picture == null ? "" : picture.pid));
    }
}
