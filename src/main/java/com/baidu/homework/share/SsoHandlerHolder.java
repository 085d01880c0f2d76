package com.baidu.homework.share;

/**
 * A screen that hands its activity results to the Weibo single-sign-on handler it holds.
 */
public interface SsoHandlerHolder {
    void setSsoHandler(com.sina.weibo.sdk.auth.sso.SsoHandler ssoHandler);
}
