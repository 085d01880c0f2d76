package com.syronix.airclass.mvvm;

import android.util.Log;

/** Log of the mvvm base classes. */
public final class MvvmLogger {
    public static final Companion Companion = new Companion();
    private static final MvvmLogger INSTANCE = new MvvmLogger();

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static final class Companion {
        public MvvmLogger getInstance() {
            return INSTANCE;
        }
    }
}
