package com.baidu.homework.common.utils;

import java.io.File;

/** File helpers. */
public final class m {
    private m() {
    }

    /** Deletes a file or a folder with all it holds. */
    public static boolean f(File file) {
        return FileUtils.deleteFile(file);
    }
}
