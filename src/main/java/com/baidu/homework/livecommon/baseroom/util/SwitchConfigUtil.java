package com.baidu.homework.livecommon.baseroom.util;

import com.baidu.homework.livecommon.baseroom.data.config.CachedConfig;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Reads the lesson's init switches: a switch's status (0 when absent) and its JSON value. */
public final class SwitchConfigUtil {
    private SwitchConfigUtil() {
    }

    private static TeachingInitroom.SwitchConfigItem find(long courseId, long lessonId, String key) {
        TeachingInitroom init = InitRoomCache.getInstance().getTeachingInitroom(courseId, lessonId);
        if (init == null || init.switchConfig == null) {
            return null;
        }
        for (TeachingInitroom.SwitchConfigItem item : init.switchConfig) {
            if (key.equals(item.name)) {
                return item;
            }
        }
        return null;
    }

    public static int getSwitchValue(long courseId, long lessonId, String key) {
        TeachingInitroom.SwitchConfigItem item = find(courseId, lessonId, key);
        return item == null ? 0 : item.status;
    }

    public static CachedConfig getSwitchConfig(long courseId, long lessonId, String key, Type type) {
        TeachingInitroom.SwitchConfigItem item = find(courseId, lessonId, key);
        if (item == null || item.configVal == null || item.configVal.isEmpty()) {
            return null;
        }
        try {
            return new CachedConfig(new Gson().fromJson(item.configVal, type));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
