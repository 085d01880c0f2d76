package com.baidu.homework.livecommon.config;

import com.baidu.homework.common.net.model.v1.AppSwitchItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Remote switches fetched by key, kept for the process. */
public final class ConfigStore {
    private static final Map<String, AppSwitchItem> ITEMS = new ConcurrentHashMap<>();

    private ConfigStore() {
    }

    public static void put(String key, AppSwitchItem item) {
        ITEMS.put(key, item);
    }

    public static AppSwitchItem get(String key) {
        return ITEMS.get(key);
    }
}
