package com.syronix.common.datastorage;

/** Key-value access to the app's DataStorage. */
public final class KeyValueStorage {
    private KeyValueStorage() {
    }

    public static boolean getBoolean(String key) {
        return DataStorage.getBoolean(key);
    }

    public static void putBoolean(String key, boolean value) {
        DataStorage.putBoolean(key, value);
    }

    public static int getInt(String key) {
        return DataStorage.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        DataStorage.putInt(key, value);
    }

    public static String getString(String key) {
        return DataStorage.getString(key);
    }

    public static void putString(String key, String value) {
        DataStorage.putString(key, value);
    }

    public static void remove(String key) {
        DataStorage.remove(key);
    }
}
