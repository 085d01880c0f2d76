package com.baidu.homework.share.util;

import com.baidu.homework.common.utils.DirectoryManager;

import java.io.File;

/** Local files that a share sends: one per index, in the app's temporary folder. */
public final class ShareFileUtil {

    private ShareFileUtil() {
    }

    public static File getShareFile(int index) {
        return new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "share_" + index + ".jpg");
    }
}
