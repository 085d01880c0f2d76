package com.baidu.homework.livecommon.photo;

import android.content.Context;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Picture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Uploads a picture's bytes to the picture endpoint; the callback gets its id and size, or null on failure. */
public class PhotoUploader {
    public void upload(Context context, byte[] data, ResultCallback<Picture> callback) {
        File file;
        try {
            file = File.createTempFile("upload", ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        } catch (IOException e) {
            callback.callback(null);
            return;
        }
        RequestSender.postFile(context, Picture.Input.buildInput(), "image", file, new RequestSender.ResponseListener<Picture>() {
            @Override
            public void onResponse(Picture response) {
                file.delete();
                callback.callback(response);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                file.delete();
                callback.callback(null);
            }
        });
    }
}
