package com.baidu.homework.livecommon.cache;

import com.syronix.common.datastorage.DataStorage;

/** Cached JSON of the home pages' lists. */
public final class LiveCache {
    private static final LiveCache INSTANCE = new LiveCache();

    public static LiveCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        DataStorage.putString("live_cache_" + key, value);
    }

    public String get(String key) {
        return DataStorage.getString("live_cache_" + key);
    }
}
