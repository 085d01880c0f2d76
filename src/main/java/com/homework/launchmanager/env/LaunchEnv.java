package com.homework.launchmanager.env;

import com.baidu.homework.base.BaseApplication;

/** The launch environment of the app's start tasks. */
public final class LaunchEnv {
    private LaunchEnv() {
    }

    public static final class Mode {
        private Mode() {
        }

        /** The app type that the SDKs are set up with: the app's package name. */
        public static String getAppType() {
            return BaseApplication.getApplication().getPackageName();
        }

        public static boolean isDebug() {
            return BaseApplication.isQaOrDebug();
        }
    }
}
