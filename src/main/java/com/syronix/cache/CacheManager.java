package com.syronix.cache;

import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.livecommon.LiveApp;

import java.io.File;

/** The app's cache folder: its size, and clearing it. */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public long getCacheSize() {
        return size(LiveApp.getApplication().getCacheDir());
    }

    public void clear() {
        File[] children = LiveApp.getApplication().getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child);
            }
        }
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
