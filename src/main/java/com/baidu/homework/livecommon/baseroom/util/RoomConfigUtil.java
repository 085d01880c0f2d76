package com.baidu.homework.livecommon.baseroom.util;

/** The lesson's init switches as on or off (status 1 is on). */
public final class RoomConfigUtil {
    private RoomConfigUtil() {
    }

    public static boolean isSwitchOn(long courseId, long lessonId, String key) {
        return SwitchConfigUtil.getSwitchValue(courseId, lessonId, key) == 1;
    }
}
