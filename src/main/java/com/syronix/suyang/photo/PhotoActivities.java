package com.syronix.suyang.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;

import java.io.File;

/** Opens the suyang crop screen on a type's photo file; it answers request 1002. */
public final class PhotoActivities {
    private PhotoActivities() {
    }

    /** The caller's extras go along; the crop is written to fileName in the cache folder. */
    public static void startCropActivity(Activity activity, PhotoType type, String fileName, Intent from) {
        Intent intent = new Intent(from).setClassName(activity, "com.syronix.suyang.photo.UCropActivity")
                .putExtra(".InputUri", Uri.fromFile(PhotoFiles.getPhotoFile(type)))
                .putExtra(".OutputUri", Uri.fromFile(new File(activity.getCacheDir(), fileName)));
        activity.startActivityForResult(intent, 1002);
    }
}
