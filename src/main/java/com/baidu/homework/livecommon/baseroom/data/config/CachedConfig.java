package com.baidu.homework.livecommon.baseroom.data.config;

/** A room switch's config, its JSON value read into the type asked for. */
public class CachedConfig {
    public Object value;

    public CachedConfig(Object value) {
        this.value = value;
    }
}
