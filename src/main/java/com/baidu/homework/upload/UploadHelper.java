package com.baidu.homework.upload;

import android.content.Context;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Picture;

import java.io.File;

/** Uploads a picture file to the picture endpoint; the callback gets its Picture, or null when the upload failed. */
public class UploadHelper {
    public void upload(Context context, File file, final Callback<Picture> callback) {
        RequestSender.postFile(context, Picture.Input.buildInput(), "image", file,
                new RequestSender.ResponseListener<Picture>() {
                    @Override
                    public void onResponse(Picture picture) {
                        callback.callback(picture);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        callback.callback(null);
                    }
                });
    }
}
