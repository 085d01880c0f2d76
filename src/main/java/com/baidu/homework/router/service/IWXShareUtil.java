package com.baidu.homework.router.service;

import android.app.Activity;

import java.io.File;

/** Shares to WeChat: a picture, or a web page with a thumbnail, to a chat or to the moments. */
public interface IWXShareUtil extends com.alibaba.android.arouter.facade.template.IProvider {
    @Override
    default void init(android.content.Context context) {
    }

    enum Scene {
        SESSION, TIMELINE
    }

    void shareImage(Activity activity, Scene scene, File imageFile);

    void shareWebPage(Activity activity, Scene scene, String title, String description, File thumbnail, String url);
}
