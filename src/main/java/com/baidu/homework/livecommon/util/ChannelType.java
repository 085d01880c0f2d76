package com.baidu.homework.livecommon.util;

import com.baidu.homework.base.BaseApplication;

/** The kind of install channel. */
public enum ChannelType {
    OFFICIAL,
    STORE,
    OTHER;

    /** The channel this build was installed from. */
    public static ChannelType current() {
        String channel = BaseApplication.getChannel();
        if (channel == null || channel.isEmpty() || "official".equals(channel)) {
            return OFFICIAL;
        }
        return channel.endsWith("store") ? STORE : OTHER;
    }
}
