package com.baidu.homework.livecommon.baseroom.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The permissions a lesson withholds from the student; a lesson with none withheld allows all. */
public final class PermissionUtil {
    private static final Map<String, Set<String>> WITHHELD = new HashMap<>();

    private PermissionUtil() {
    }

    public static synchronized boolean hasPermission(long courseId, long lessonId, String key) {
        Set<String> withheld = WITHHELD.get(courseId + "_" + lessonId);
        return withheld == null || !withheld.contains(key);
    }
}
