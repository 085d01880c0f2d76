package com.baidu.homework.upload;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.bean.UploadResult;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Uploads an image and answers an UploadResult: FINISH with the picture's url (its id where none is given), else FAIL. */
public class ImageUploader {
    public void upload(Context context, File file, final Function1<UploadResult, Unit> callback) {
        new UploadHelper().upload(context, file, picture -> {
            if (picture == null) {
                callback.invoke(new UploadResult(UploadResult.Code.FAIL, ""));
            } else {
                callback.invoke(new UploadResult(UploadResult.Code.FINISH, TextUtils.isEmpty(picture.url) ? picture.pid : picture.url));
            }
        });
    }
}
