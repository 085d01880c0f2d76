package com.syronix.common.datastorage;

/** On/off values of the app's DataStorage, each with the value it has while unset. */
public final class BooleanStorage {
    private BooleanStorage() {
    }

    public static boolean getBoolean(String key, boolean def) {
        return DataStorage.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        DataStorage.putBoolean(key, value);
    }
}
