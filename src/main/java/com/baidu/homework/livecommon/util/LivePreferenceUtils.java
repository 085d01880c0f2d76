package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.google.gson.Gson;

/**
 * Typed preferences keyed by enum constants: each key names its namespace (one preference file)
 * and its default; a per-user key is stored under the logged-in user's id. Objects are kept as JSON.
 */
public final class LivePreferenceUtils {
    public interface DefaultValueInterface {
        Object getDefaultValue();

        String getNameSpace();

        default boolean isUser() {
            return false;
        }

        String name();
    }

    private static final Gson GSON = new Gson();

    private LivePreferenceUtils() {
    }

    private static SharedPreferences prefs(DefaultValueInterface key) {
        return BaseApplication.getApplication().getSharedPreferences("com.baidu.homework.LivePreference." + key.getNameSpace(), Context.MODE_PRIVATE);
    }

    private static String name(DefaultValueInterface key) {
        return key.isUser() ? key.name() + "_" + LoginManager.getInstance().getUserId() : key.name();
    }

    public static boolean containsKey(DefaultValueInterface key) {
        return prefs(key).contains(name(key));
    }

    /** Drops the stored value, so the key reads its default again. */
    public static void restoreToDefault(DefaultValueInterface key) {
        prefs(key).edit().remove(name(key)).apply();
    }

    public static boolean getBoolean(DefaultValueInterface key) {
        Object def = key.getDefaultValue();
        return prefs(key).getBoolean(name(key), def instanceof Boolean && (Boolean) def);
    }

    public static int getInt(DefaultValueInterface key) {
        Object def = key.getDefaultValue();
        return prefs(key).getInt(name(key), def instanceof Number ? ((Number) def).intValue() : 0);
    }

    public static long getLong(DefaultValueInterface key) {
        Object def = key.getDefaultValue();
        return prefs(key).getLong(name(key), def instanceof Number ? ((Number) def).longValue() : 0L);
    }

    /** The stored value in the type of the key's default (a boolean, int, long or string). */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(DefaultValueInterface key) {
        Object def = key.getDefaultValue();
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(getBoolean(key));
        } else if (def instanceof Integer) {
            return (T) Integer.valueOf(getInt(key));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(getLong(key));
        }
        return (T) getString(key);
    }

    public static String getString(DefaultValueInterface key) {
        Object def = key.getDefaultValue();
        return prefs(key).getString(name(key), def instanceof String ? (String) def : null);
    }

    /** The stored JSON parsed into {@code type}, else the key's default. */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(DefaultValueInterface key, Class<T> type) {
        String json = prefs(key).getString(name(key), null);
        if (json != null) {
            try {
                return GSON.fromJson(json, type);
            } catch (RuntimeException ignored) {
                // a value of another shape: fall back to the default
            }
        }
        Object def = key.getDefaultValue();
        return type.isInstance(def) ? (T) def : null;
    }

    public static void setBoolean(DefaultValueInterface key, boolean value) {
        prefs(key).edit().putBoolean(name(key), value).apply();
    }

    public static void putBoolean(DefaultValueInterface key, boolean value) {
        setBoolean(key, value);
    }

    public static void setInt(DefaultValueInterface key, int value) {
        prefs(key).edit().putInt(name(key), value).apply();
    }

    public static void setLong(DefaultValueInterface key, long value) {
        prefs(key).edit().putLong(name(key), value).apply();
    }

    public static void setString(DefaultValueInterface key, String value) {
        prefs(key).edit().putString(name(key), value).apply();
    }

    public static void putString(DefaultValueInterface key, String value) {
        setString(key, value);
    }

    public static void setObject(DefaultValueInterface key, Object value) {
        prefs(key).edit().putString(name(key), value == null ? null : GSON.toJson(value)).apply();
    }

    public static void putObject(DefaultValueInterface key, Object value) {
        setObject(key, value);
    }

    /** Stores a value by its type: booleans, numbers and strings as such, anything else as JSON. */
    public static void set(DefaultValueInterface key, Object value) {
        if (value instanceof Boolean) {
            setBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            setInt(key, (Integer) value);
        } else if (value instanceof Long) {
            setLong(key, (Long) value);
        } else if (value instanceof String) {
            setString(key, (String) value);
        } else {
            setObject(key, value);
        }
    }

    public static void put(DefaultValueInterface key, Object value) {
        set(key, value);
    }
}
