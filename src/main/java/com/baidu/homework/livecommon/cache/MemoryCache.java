package com.baidu.homework.livecommon.cache;

import java.util.concurrent.ConcurrentHashMap;

/** Values that pages hand on to each other while the app runs (the selected grade, city and grade list). */
public final class MemoryCache {
    private static final MemoryCache INSTANCE = new MemoryCache();
    private final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public Object get(String key) {
        return map.get(key);
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    public void remove(String key) {
        map.remove(key);
    }
}
