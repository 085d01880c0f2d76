package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.photo.model.PhotoType;

import com.baidu.homework.common.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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

    /** The photo file of the type as a content uri that the system camera may write to. */
    public static Uri getOutputUri(PhotoType type) {
        Context context = BaseApplication.getApplication();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getPhotoFile(type));
    }

    /** Keeps the last path that a photo of the type was written to. */
    public static void recordPhotoPath(PhotoType type, String path) {
        BaseApplication.getApplication().getSharedPreferences("PhotoFiles", Context.MODE_PRIVATE).edit()
                .putString(type.name(), path).apply();
    }

    /** Copies a picked image into the type's photo file; its path, or null when it can't be read. */
    public static String getImagePath(Context context, PhotoType type, Uri uri) {
        File file = getPhotoFile(type);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            FileUtils.copyStream(in, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
