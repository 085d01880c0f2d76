package com.baidu.homework.common.wechat;

/** Hears WeChat's answer to a request the app made. */
public interface WxRespCallback {
    void onResult(int errCode, String errStr);
}
