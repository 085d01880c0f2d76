package com.syronix.appfactory.cocos.util;

import com.baidu.homework.base.BaseApplication;

import java.io.File;

/** The Cocos lessons' folder (files/cocos), where the suyang zip manager unzips. */
public class CocosPathUtil {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public File root() {
            return new File(BaseApplication.getApp().getFilesDir(), "cocos");
        }

        public void init() {
            root().mkdirs();
        }
    }
}
