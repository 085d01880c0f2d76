package com.baidu.homework.share;

/**
 * A screen that hands its activity results to the Weibo single-sign-on handler it holds.
 */
public interface SsoHandlerHolder {
    void setSsoHandler(com.sina.weibo.sdk.a.a.a_2 ssoHandler);
}
