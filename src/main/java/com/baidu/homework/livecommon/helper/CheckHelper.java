package com.baidu.homework.livecommon.helper;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.util.ClickUtil;

/** Runs a tap's action on the main thread, unless it follows the last tap too closely. */
public final class CheckHelper {
    private CheckHelper() {
    }

    public static void runAfterCheck(ResultCallback callback) {
        if (!ClickUtil.isFastClick()) {
            TaskHelper.run(callback);
        }
    }
}
