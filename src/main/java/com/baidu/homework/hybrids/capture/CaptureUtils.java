package com.baidu.homework.hybrids.capture;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Saves page captures as PNG files in the app's temporary folder. */
public class CaptureUtils {
    /** The last background capture's file path. */
    public static String capturePath;

    /** The saved file's path, or "" when nothing could be saved. */
    public static String saveCapture(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        try {
            File file = File.createTempFile("capture", ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w("CaptureUtils", "capture not saved: " + e);
            return "";
        }
    }
}
