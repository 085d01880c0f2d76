package com.syronix.suyang.common.randomkey;

import android.content.Context;

import com.baidu.homework.base.BaseApplication;

import java.security.SecureRandom;

/** The device's random key, kept in preferences; the page's resetRandomkey replaces it with a new one. */
public final class RandomKeyManager {
    private static final RandomKeyManager INSTANCE = new RandomKeyManager();
    private static final String PREFS = "random_key";

    private RandomKeyManager() {
    }

    public static RandomKeyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        BaseApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString("key", key.toString()).commit();
    }
}
