package com.baidu.homework.router.service.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A picked picture (the result's data uri, content or file) is copied into the app's cache and
 * handed on as that file; a cancelled pick or one without a picture hands on nothing.
 */
public class ImageResultServiceImpl implements ImageResultService {
    private static final String TAG = "ImageResultService";

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ResultListener listener) {
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null || listener == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "picked picture unreadable: " + uri, e);
            file.delete();
            return;
        }
        listener.onResult(file);
    }
}
