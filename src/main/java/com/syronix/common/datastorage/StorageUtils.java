package com.syronix.common.datastorage;

import com.syronix.common.datastorage.key.StorageKey;

/** Settings stored under a StorageKey, in DataStorage. */
public final class StorageUtils {
    private StorageUtils() {
    }

    private static String name(StorageKey key) {
        return key.getNameSpace() + "." + key.getKey();
    }

    public static void putBoolean(StorageKey key, boolean value) {
        DataStorage.putBoolean(name(key), value);
    }

    public static boolean getBoolean(StorageKey key) {
        return DataStorage.getBoolean(name(key), Boolean.TRUE.equals(key.getDefaultValue()));
    }
}
