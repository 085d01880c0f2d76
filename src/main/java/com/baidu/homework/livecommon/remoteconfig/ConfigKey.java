package com.baidu.homework.livecommon.remoteconfig;

/** Keys of the remote config values. */
public enum ConfigKey {
    ClassInOptimizeConfig("classInOptimizeConfig"),
    /** The home course page's phase-two roll-out: per app id, black and white uid lists, version and share. */
    gtcPhase2Android("gtcPhase2Android");

    public final String key;

    ConfigKey(String key) {
        this.key = key;
    }
}
