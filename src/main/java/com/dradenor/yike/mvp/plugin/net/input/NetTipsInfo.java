package com.dradenor.yike.mvp.plugin.net.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** The room page that shows the network tip. */
public class NetTipsInfo {
    public LiveBaseActivity mActivity;

    public NetTipsInfo(LiveBaseActivity activity) {
        this.mActivity = activity;
    }
}
