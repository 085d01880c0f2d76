package com.baidu.homework.base;

/** What the statistics log is set up with: the device's cuid and the install channel. */
public class NlogTrackerConfig {
    public String getCuid() {
        return BaseApplication.getCuid();
    }

    public String getChannel() {
        return BaseApplication.getChannel();
    }
}
