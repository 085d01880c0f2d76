package com.baidu.homework.livecommon.util;

import com.baidu.homework.base.BaseApplication;

/** The kind of install channel. */
public enum ChannelType {
    OFFICIAL,
    STORE,
    OTHER,
    VIVO,
    OPPO;

    public static ChannelType getCurrent() {
        return current();
    }

    /** The channel this build was installed from. */
    public static ChannelType current() {
        String channel = BaseApplication.getChannel();
        if (channel == null || channel.isEmpty() || "official".equals(channel)) {
            return OFFICIAL;
        }
        if (channel.startsWith("vivo")) {
            return VIVO;
        }
        if (channel.startsWith("oppo")) {
            return OPPO;
        }
        return channel.endsWith("store") ? STORE : OTHER;
    }
}
