package com.baidu.homework.common.utils;

import android.net.Uri;

import java.io.File;

/** Uris of local files. */
public final class UriUtils {
    private UriUtils() {
    }

    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }
}
