package com.baidu.homework.common.photo;

import android.app.Activity;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.upload.UploadHelper;

/** Uploads the photo file of a kind; the callback gets the uploaded Picture, or null. */
public class PhotoUploader {
    public void upload(Activity activity, PhotoType type, Callback<Picture> callback) {
        new UploadHelper().upload(activity, PhotoFiles.getPhotoFile(type), callback);
    }
}
