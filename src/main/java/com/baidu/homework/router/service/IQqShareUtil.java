package com.baidu.homework.router.service;

import android.app.Activity;

import com.baidu.homework.livecommon.util.ShareCallback;

import java.io.File;

/** Shares a picture to a QQ friend. */
public interface IQqShareUtil {
    void shareImageToQq(Activity activity, File imageFile, ShareCallback callback);
}
