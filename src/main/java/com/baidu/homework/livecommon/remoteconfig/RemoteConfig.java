package com.baidu.homework.livecommon.remoteconfig;

import com.syronix.common.CommonStorage;

/** The remote config values the app has been given, kept by key; a value never given reads as empty. */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static void putConfig(ConfigKey key, String value) {
        CommonStorage.putString("remote_config_" + key.key, value);
    }

    public static String getConfig(ConfigKey key) {
        return CommonStorage.getString("remote_config_" + key.key);
    }
}
