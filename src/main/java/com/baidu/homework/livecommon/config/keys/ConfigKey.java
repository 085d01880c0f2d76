package com.baidu.homework.livecommon.config.keys;

/** Remote switch keys of the course pages; a key is stored under its resolved name. */
public enum ConfigKey {
    zbkGTCSwitch("zbkGTCSwitch");

    public final String key;

    ConfigKey(String key) {
        this.key = key;
    }

    public static String getResolvedKey(String key) {
        return "config_" + key;
    }
}
