package com.baidu.homework.router.service;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.baidu.homework.base.ResultCallback;

/**
 * The app's photo steps for a page: take a photo (the answer's RESULT_DATA_FILE_PATH), crop it (the
 * answer's image bytes) and upload the crop (the callback gets its picture id, "" when it failed).
 */
public interface ApprouterService extends IProvider {
    void startTakePhoto(Activity activity, Fragment fragment, int requestCode);

    void startCropPhoto(Activity activity, Fragment fragment, String path, int requestCode);

    void uploadPhoto(Activity activity, Intent cropResult, ResultCallback<String> callback);
}
