package com.baidu.homework.common.utils;

import com.baidu.homework.base.BaseApplication;

import java.io.File;

/**
 * The app's working folders under its files folder, and clean-up of its temporary files. DirType is the older name of the same folders:
 * TEMP and TMP are both the temporary folder.
 */
public final class DirectoryManager {

    public enum DirectoryType {
        TMP("tmp"), DATA("data"), LOG("log");

        final String folder;

        DirectoryType(String folder) {
            this.folder = folder;
        }
    }

    public enum DirType {
        TEMP(DirectoryType.TMP), TMP(DirectoryType.TMP);

        final DirectoryType type;

        DirType(DirectoryType type) {
            this.type = type;
        }
    }

    private DirectoryManager() {
    }

    /** The folder, made when missing. */
    public static File getDirectory(DirectoryType type) {
        File dir = new File(BaseApplication.getApplication().getFilesDir(), type.folder);
        dir.mkdirs();
        return dir;
    }

    public static File getDirectory(DirType type) {
        return getDirectory(type.type);
    }

    /** The app's temporary files folder. */
    public static File getTempDirectory() {
        File dir = new File(BaseApplication.getApplication().getCacheDir(), "temp");
        dir.mkdirs();
        return dir;
    }

    /** Deletes what the temporary folders hold. */
    public static void clearTempDirectories() {
        delete(getTempDirectory(), false);
        delete(getDirectory(DirectoryType.TMP), false);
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
