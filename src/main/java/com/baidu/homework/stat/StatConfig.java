package com.baidu.homework.stat;

import android.content.Context;

import com.baidu.homework.livecommon.LiveApp;

/** What the statistics are sent with. */
public final class StatConfig {
    private StatConfig() {
    }

    public static final class Global {
        public static Context appContext = LiveApp.getApplication();

        private Global() {
        }
    }
}
