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
 * A photo from the app's camera (its RESULT_DATA_FILE_PATH) is handed on as that file; a picked
 * picture (the result's data uri, content or file) is copied into the app's cache and handed on as
 * that copy; a cancelled pick or one without a picture hands on nothing.
 */
public class ImageResultServiceImpl implements ImageResultService {
    private static final String TAG = "ImageResultService";

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ResultListener listener) {
        String path = data == null ? null : data.getStringExtra("RESULT_DATA_FILE_PATH");
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        if (path != null) {
            listener.onResult(new File(path));
            return;
        }
        if (uri == null) {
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
