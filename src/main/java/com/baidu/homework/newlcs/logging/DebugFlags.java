/*
 * Persists one debug-mode switch in DataStorage under a single fixed key, so whatever
 * setDebugEnabled writes is what isDebugEnabled later reads back.
 */
package com.baidu.homework.newlcs.logging;

import com.syronix.common.datastorage.DataStorage;

/**
 * <p>
 * 可静态调用的 LCS 本地调试开关，开关状态保存在本地存储中。
 * </p>
 */
public final class DebugFlags {


    private static final String debugKey = "key_debug";

    /** 设置本地调试模式开关，true=开启 */
    public static final void setDebugEnabled(boolean enabled) {
        DataStorage.putBoolean(debugKey, enabled);
    }

    /** 查询当前调试模式是否开启 */
    public static final boolean isDebugEnabled() {
        return DataStorage.getBoolean(debugKey);
    }
}
