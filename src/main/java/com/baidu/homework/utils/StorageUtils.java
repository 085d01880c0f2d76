package com.baidu.homework.utils;

import android.os.StatFs;
import android.text.TextUtils;

/** Free space of the storage that holds a path. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** Bytes available at path; 0 where the path is missing or can't be read. */
    public static long getAvailableSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
