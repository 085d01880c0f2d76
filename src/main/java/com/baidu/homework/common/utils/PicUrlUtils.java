package com.baidu.homework.common.utils;

/** The address of an uploaded picture, by the id that its upload answered. */
public final class PicUrlUtils {
    private PicUrlUtils() {
    }

    public static String getPicUrl(String pid) {
        return StringUtils.getAvatarUrl(pid);
    }
}
