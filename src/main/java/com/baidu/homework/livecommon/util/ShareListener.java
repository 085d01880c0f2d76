package com.baidu.homework.livecommon.util;

/** Told of one share: the channel tapped, then its success, cancel or failure. */
public interface ShareListener {
    void onShareChannelClick(ShareChannel channel);

    void onShareSuccess(ShareChannel channel);

    void onShareCancel(ShareChannel channel);

    void onShareFail(ShareChannel channel, int errorCode, String errMsg);
}
