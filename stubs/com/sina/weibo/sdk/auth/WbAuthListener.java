// Stand-in for the Weibo open SDK (com.sina.weibo.sdk), which no registry serves: the listener of a Weibo login.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
