package com.baidu.homework.livecommon.util;

/** The places a share goes to. */
public enum ShareChannel {
    QQ_FRIEND,
    QQ_CIRCLE,
    WEIXIN_FRIEND,
    WEIXIN_CIRCLE,
    WEIBO
}
