package com.syronix.plugin.manager;

import com.baidu.homework.base.BaseApplication;

import java.io.File;

/** The shell's plugin folder (files/plugins): sync makes it, clean drops files left half-written (*.tmp). */
public class PluginManager {
    static File dir() {
        return new File(BaseApplication.getApp().getFilesDir(), "plugins");
    }

    public static void syncPlugins() {
        dir().mkdirs();
    }

    public static void cleanPlugins() {
        File[] files = dir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getName().endsWith(".tmp")) {
                f.delete();
            }
        }
    }
}
