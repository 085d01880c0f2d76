package com.dradenor.yike.mvp.resourcedown.util;

import com.baidu.homework.base.BaseApplication;

import java.io.File;

/** Where a lesson's downloaded resources lie: its preset skin and its coin's pictures and animations. */
public final class PathFinder {
    private PathFinder() {
    }

    public static String getPrePath(long courseId, long lessonId) {
        return lessonDir("skin/pre", courseId, lessonId);
    }

    public static String getPreCurrencyPath(long courseId, long lessonId) {
        return lessonDir("skin/currency", courseId, lessonId);
    }

    private static String lessonDir(String kind, long courseId, long lessonId) {
        return new File(new File(BaseApplication.getApplication().getFilesDir(), kind), courseId + "_" + lessonId).getPath();
    }
}
