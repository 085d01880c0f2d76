package com.baidu.homework.router.service;

import android.content.Context;
import android.content.Intent;

/** The camera for a new avatar, and the avatar change it leads to. */
public interface PhotoCameraService {
    void init(Context context);

    Intent getCameraIntent(Context context);

    Intent getCameraIntentWithFlag(Context context);

    void updateAvatar(Context context, String avatarUrl, PhotoCallback callback);

    interface PhotoCallback {
        void success();

        void error(String message);
    }
}
