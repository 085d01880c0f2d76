package com.baidu.homework.common.utils;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;

/**
 * The app's typed preferences keyed by enum constants; the same store as LivePreferenceUtils. An
 * enum that implements neither key interface is stored under its class's simple name, with no default.
 */
public final class PreferenceUtils {
    public interface DefaultValueInterface extends LivePreferenceUtils.DefaultValueInterface {
    }

    public interface PreferenceKey extends DefaultValueInterface {
    }

    public interface Key extends DefaultValueInterface {
    }

    private PreferenceUtils() {
    }

    private static LivePreferenceUtils.DefaultValueInterface key(Enum<?> e) {
        if (e instanceof LivePreferenceUtils.DefaultValueInterface) {
            return (LivePreferenceUtils.DefaultValueInterface) e;
        }
        return new LivePreferenceUtils.DefaultValueInterface() {
            @Override
            public Object getDefaultValue() {
                return null;
            }

            @Override
            public String getNameSpace() {
                return e.getDeclaringClass().getSimpleName();
            }

            @Override
            public String name() {
                return e.name();
            }
        };
    }

    public static boolean contains(Enum<?> e) {
        return LivePreferenceUtils.containsKey(key(e));
    }

    public static void restoreToDefault(Enum<?> e) {
        LivePreferenceUtils.restoreToDefault(key(e));
    }

    public static boolean getBoolean(Enum<?> e) {
        return LivePreferenceUtils.getBoolean(key(e));
    }

    public static int getInt(Enum<?> e) {
        return LivePreferenceUtils.getInt(key(e));
    }

    public static long getLong(Enum<?> e) {
        return LivePreferenceUtils.getLong(key(e));
    }

    public static String getString(Enum<?> e) {
        return LivePreferenceUtils.getString(key(e));
    }

    public static <T> T getObject(Enum<?> e, Class<T> type) {
        return LivePreferenceUtils.getObject(key(e), type);
    }

    public static void setBoolean(Enum<?> e, boolean value) {
        LivePreferenceUtils.setBoolean(key(e), value);
    }

    public static void setInt(Enum<?> e, int value) {
        LivePreferenceUtils.setInt(key(e), value);
    }

    public static void setLong(Enum<?> e, long value) {
        LivePreferenceUtils.setLong(key(e), value);
    }

    public static void setString(Enum<?> e, String value) {
        LivePreferenceUtils.setString(key(e), value);
    }

    public static void putString(Enum<?> e, String value) {
        LivePreferenceUtils.setString(key(e), value);
    }

    public static void setObject(Enum<?> e, Object value) {
        LivePreferenceUtils.setObject(key(e), value);
    }

    public static void putObject(Enum<?> e, Object value) {
        LivePreferenceUtils.setObject(key(e), value);
    }

    public static void set(Enum<?> e, Object value) {
        LivePreferenceUtils.set(key(e), value);
    }

    public static void put(Enum<?> e, Object value) {
        LivePreferenceUtils.set(key(e), value);
    }
}
