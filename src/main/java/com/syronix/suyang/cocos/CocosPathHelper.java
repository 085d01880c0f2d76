package com.syronix.suyang.cocos;

import com.baidu.homework.base.BaseApplication;

import java.io.File;

/** Where the Cocos courses are unzipped: files/cocos/<outlineId>/<cocosVersion>. */
public class CocosPathHelper {
    public static final CocosPathHelper instance = new CocosPathHelper();
    public static final CocosPathHelper INSTANCE = instance;

    public File getRootDir() {
        return new File(BaseApplication.getApplication().getFilesDir(), "cocos");
    }

    public String getLocalPath(String outlineId, String cocosVersion) {
        return new File(new File(getRootDir(), outlineId), cocosVersion).getAbsolutePath();
    }

    /** Makes the root folder ready before a page asks for it. */
    public void preload() {
        getRootDir().mkdirs();
    }
}
