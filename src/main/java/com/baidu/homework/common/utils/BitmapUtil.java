package com.baidu.homework.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;

/**
 * Reads image files: their size without decoding, and a bitmap scaled down to about the size asked.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public static Bitmap decodeFile(File file, int width, int height) {
        Point size = getImageSize(file.getPath());
        int sample = 1;
        while (width > 0 && height > 0 && size.x / (sample * 2) >= width && size.y / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** Writes bitmap as a JPEG of the given quality; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
