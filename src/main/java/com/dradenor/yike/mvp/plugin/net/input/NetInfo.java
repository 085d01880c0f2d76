package com.dradenor.yike.mvp.plugin.net.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** The room page that the network checker runs on. */
public class NetInfo {
    public LiveBaseActivity activity;

    public NetInfo(LiveBaseActivity activity) {
        this.activity = activity;
    }
}
