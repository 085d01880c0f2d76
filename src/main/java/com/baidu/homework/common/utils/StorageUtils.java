package com.baidu.homework.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Small file helpers: delete a file, copy a raw resource out to a file. */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** Deletes the file (a folder with its contents) if it is there; true when it is gone afterwards. */
    public static boolean delete(File file) {
        FileUtils.deleteFile(file);
        return file == null || !file.exists();
    }

    /** Copies the raw resource resId to target (its folder made if missing); false on any failure. */
    public static boolean copyRawResource(Context context, int resId, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = context.getResources().openRawResource(resId);
             OutputStream out = new FileOutputStream(target)) {
            FileUtils.copyStream(in, out);
            return true;
        } catch (IOException | RuntimeException e) {
            delete(target);
            return false;
        }
    }
}
