package com.baidu.homework.common.photo.core;

import android.content.Context;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.photo.model.PhotoType;

import java.io.File;
import java.util.Locale;

/** The file each kind of photo is written to, in the app's own photo folder. */
public final class PhotoFiles {
    private PhotoFiles() {
    }

    public static File getPhotoFile(PhotoType type) {
        Context context = BaseApplication.getApplication();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "photo");
        dir.mkdirs();
        return new File(dir, type.name().toLowerCase(Locale.US) + ".jpg");
    }
}
