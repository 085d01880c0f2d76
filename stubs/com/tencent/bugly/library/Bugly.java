// Stand-in for Tencent Bugly (crash and APM reporting). Nothing is uploaded: the settings, the user
// data and each caught exception are kept in memory and logged.
package com.tencent.bugly.library;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Bugly {
    private static BuglyBuilder builder;
    private static final Map<String, String> USER_DATA = new HashMap<>();
    private static final List<String> CAUGHT = new ArrayList<>();

    private Bugly() {
    }

    public static synchronized void init(Context context, BuglyBuilder buglyBuilder) {
        builder = buglyBuilder;
    }

    public static synchronized BuglyBuilder getBuilder() {
        return builder;
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }

    public static synchronized String getUserData(String key) {
        return USER_DATA.get(key);
    }

    public static synchronized void handleCatchException(Thread thread, Throwable th, String extra, byte[] data) {
        Log.w("Bugly", extra, th);
        CAUGHT.add(extra + ": " + th);
    }

    public static synchronized List<String> caughtExceptions() {
        return new ArrayList<>(CAUGHT);
    }
}
