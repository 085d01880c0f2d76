package com.baidu.homework.livecommon.helper;

import com.baidu.homework.base.Callback;
import com.baidu.homework.livecommon.util.ClickUtil;

/** Runs a click's action unless it follows the last click too closely. */
public final class ClickHelper {
    private ClickHelper() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void handleClick(Callback callback) {
        if (callback != null && !ClickUtil.isFastClick()) {
            callback.callback(null);
        }
    }
}
