package com.syronix.common.datastorage.kv;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.LiveApp;

/**
 * Flags kept per name space (one preferences file each), such as the guides a user has seen. A value
 * stored per user is kept apart for each signed-in user; an unset flag reads false.
 */
public class KeyValueStorage {
    private static SharedPreferences space(String nameSpace, boolean perUser) {
        String name = "kv_" + nameSpace + (perUser ? "_" + LiveApp.getInstance().getUserId() : "");
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, String nameSpace, boolean perUser) {
        return space(nameSpace, perUser).getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value, String nameSpace, boolean perUser) {
        space(nameSpace, perUser).edit().putBoolean(key, value).apply();
    }

    public boolean get(String key, String nameSpace, boolean perUser) {
        return getBoolean(key, nameSpace, perUser);
    }

    public void put(String key, boolean value, String nameSpace, boolean perUser) {
        putBoolean(key, value, nameSpace, perUser);
    }
}
