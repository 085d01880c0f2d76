package com.baidu.homework.livecommon.remoteconfig;

/** Keys of the remote config values. */
public enum ConfigKey {
    ClassInOptimizeConfig("classInOptimizeConfig");

    public final String key;

    ConfigKey(String key) {
        this.key = key;
    }
}
