package com.syronix.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.homework.base.AppContext;

import java.io.File;

/** Images that pages name by key, kept in the app's cache folder "image_cache". */
public class ImageCacheUtil {

    public static String getCachePath(String key) {
        File dir = new File(AppContext.getContext().getCacheDir(), "image_cache");
        return new File(dir, Integer.toHexString(key.hashCode())).getAbsolutePath();
    }

    /** The cached image, or null when there is none. */
    public static Bitmap decodeBitmap(String path) {
        return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }
}
