package com.baidu.homework.common.utils;

import com.baidu.homework.base.BaseApplication;
import java.io.File;

/** The app's folders, and clean-up of its temporary files. */
public final class DirectoryManager {
    private DirectoryManager() {
    }

    /** The app's temporary files folder. */
    public static File getTempDirectory() {
        File dir = new File(BaseApplication.getApplication().getCacheDir(), "temp");
        dir.mkdirs();
        return dir;
    }

    /** Deletes what the temporary folder holds. */
    public static void clearTempDirectories() {
        delete(getTempDirectory(), false);
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
