package com.baidu.homework.livecommon.baseroom.util;

import com.baidu.homework.livecommon.baseroom.data.config.CachedConfig;
import com.baidu.homework.livecommon.baseroom.data.switchconfig.SwitchData;

import java.lang.reflect.Type;

/** The lesson's init switches as the three-screen room reads them, through SwitchConfigUtil. */
public final class SwitchValueUtil {
    private SwitchValueUtil() {
    }

    public static boolean isSwitchOn(long courseId, long lessonId, String key) {
        return getInt(courseId, lessonId, key) == 1;
    }

    public static int getInt(long courseId, long lessonId, String key) {
        return SwitchConfigUtil.getSwitchValue(courseId, lessonId, key);
    }

    /** The switch's value parsed as type, or null when the lesson has none. */
    @SuppressWarnings("unchecked")
    public static <T> SwitchData<T> getValue(long courseId, long lessonId, String key, Type type) {
        CachedConfig config = SwitchConfigUtil.getSwitchConfig(courseId, lessonId, key, type);
        if (config == null) {
            return null;
        }
        SwitchData<T> data = new SwitchData<>();
        data.value = (T) config.value;
        return data;
    }
}
