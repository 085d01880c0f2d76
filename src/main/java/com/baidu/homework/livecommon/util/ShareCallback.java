package com.baidu.homework.livecommon.util;

/** The steps of a share to one channel: the channel picked, then done, cancelled or failed. */
public interface ShareCallback {
    enum ShareChannel {
        QQ, QZONE, WECHAT, WECHAT_CIRCLE
    }

    void onShareChannelClick(ShareChannel channel);

    void onShareSuccess(ShareChannel channel);

    void onShareCancel(ShareChannel channel);

    void onShareFail(ShareChannel channel, int errCode, String msg);
}
