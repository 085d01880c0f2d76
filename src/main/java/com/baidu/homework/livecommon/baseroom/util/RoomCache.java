/*
 * Keeps small per-room flags, counters and JSON objects in KeyValueStorage, each method building
 * its own key and reading or writing a single entry. Course and lesson ids are folded into most
 * keys so values stay separate per room. Some keys also carry the current user's uid or today's
 * date, which makes those values per user, or makes them start over on a new day. Each method
 * first asks the PatchProxy hook and returns its result instead when the hook reports it is
 * supported.
 */
package com.baidu.homework.livecommon.baseroom.util;

import android.text.TextUtils;

import com.baidu.homework.common.net.parse.json.JsonConverter;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.KeyValueStorage;
import com.syronix.common.logger.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RoomCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Logger2 logger = new Logger2("RoomBaseCache", true);

    public static void markFourGShown(long courseId, long lessonId) {
        if (PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId)}, null, changeQuickRedirect, true, 12581,
                new Class[]{long.class, long.class}, void.class).isSupported) {
            return;
        }
        // Key example: course 12, lesson 34 gives "4g_12_34".
        KeyValueStorage.putBoolean("4g_" + courseId + "_" + lessonId, true);
    }

    public static boolean isCivilized() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12582, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // One global flag, not per room or user; markCivilized sets it to true and no method in
        // this class sets it back.
        return KeyValueStorage.getBoolean(CIVILIZATION_KEY);
    }

    private static String CIVILIZATION_KEY = "CIVILIZATION_KEY";

    public static void markCivilized() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12583, new Class[0], void.class).isSupported) {
            return;
        }
        KeyValueStorage.putBoolean(CIVILIZATION_KEY, true);
    }

    public static void saveAudientUsedTime(long courseId, long lessonId, int usedTime) {
        if (PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId), new Integer(usedTime)}, null, changeQuickRedirect, true,
                12584, new Class[]{long.class, long.class, int.class}, void.class).isSupported) {
            return;
        }
        KeyValueStorage.putInt(audientUsedTimeKey(courseId, lessonId), usedTime);
    }

    public static int getAudientUsedTime(long courseId, long lessonId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId)}, null, changeQuickRedirect,
                true, 12585, new Class[]{long.class, long.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return KeyValueStorage.getInt(audientUsedTimeKey(courseId, lessonId));
    }

    public static String audientUsedTimeKey(long courseId, long lessonId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId)}, null, changeQuickRedirect,
                true, 12586, new Class[]{long.class, long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: uid 5, course 12, lesson 34 gives
        // "audient_used_time_5_courseId_12_lessonId_34". The uid is read on every call, so saving
        // under one user and reading under another hits different keys.
        return "audient_used_time_" + LiveApp.getUserService().getUid() + "_courseId_" + courseId + "_lessonId_" + lessonId;
    }

    public static void saveExitDialogShowCount(long courseId, long lessonId, int count) {
        if (PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId), new Integer(count)}, null, changeQuickRedirect, true,
                12587, new Class[]{long.class, long.class, int.class}, void.class).isSupported) {
            return;
        }
        // The arguments go in as (lessonId, courseId), and exitDialogKey writes its second
        // parameter after "_courseId_", so course 12, lesson 34 still ends in
        // "_courseId_12_lessonId_34". The save and get paths use the same order, so they address
        // the same entry.
        KeyValueStorage.putInt(exitDialogKey(lessonId, courseId), count);
    }

    public static int getExitDialogShowCount(long courseId, long lessonId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId)}, null, changeQuickRedirect,
                true, 12588, new Class[]{long.class, long.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return KeyValueStorage.getInt(exitDialogKey(lessonId, courseId));
    }

    // Key is per day and per user.
    private static String exitDialogKey(long courseId, long lessonId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId)}, null, changeQuickRedirect,
                true, 12589, new Class[]{long.class, long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The date prefix uses the device's default time zone, so a count saved today is not found
        // under tomorrow's key. A new SimpleDateFormat is created on each call rather than held in
        // a field.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())) + "_imp_exitdia_show_" + LiveApp.getUserService().getUid() + "_courseId_" + lessonId + "_lessonId_" + courseId;
    }

    public static boolean isCourseUnmarked(long courseId, long lessonId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId)}, null, changeQuickRedirect, true, 12590,
                new Class[]{long.class, long.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only a stored value of exactly 0 counts as unmarked. markCourse writes 1 under the same
        // key, for example "12aa34" for course 12, lesson 34, after which this returns false.
        return KeyValueStorage.getInt(courseId + "aa" + lessonId) == 0;
    }

    public static void markCourse(long courseId, long lessonId) {
        if (PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId)}, null, changeQuickRedirect, true, 12591,
                new Class[]{long.class, long.class}, void.class).isSupported) {
            return;
        }
        KeyValueStorage.putInt(courseId + "aa" + lessonId, 1);
    }

    public static void saveObject(String tag, Object obj) {
        if (PatchProxy.proxy(new Object[]{tag, obj}, null, changeQuickRedirect, true, 12592,
                new Class[]{String.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Passing null removes the entry rather than storing JSON for null.
        if (obj == null) {
            KeyValueStorage.remove(tag);
        } else {
            KeyValueStorage.putString(tag, JsonConverter.getInstance().toJson(obj));
        }
    }

    public static <E> E loadObject(String tag, Class<E> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, clazz}, null, changeQuickRedirect, true, 12593,
                new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (E) result.result;
        }
        // Null or empty text returns null without parsing. Otherwise the stored JSON is converted
        // back into clazz, so clazz has to fit the shape saveObject serialized under that tag.
        String string = KeyValueStorage.getString(tag);
        if (!TextUtils.isEmpty(string)) {
            return JsonConverter.getInstance().fromJson(string, clazz);
        }
        return null;
    }
}
