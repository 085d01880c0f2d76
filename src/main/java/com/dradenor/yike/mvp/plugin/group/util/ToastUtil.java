package com.dradenor.yike.mvp.plugin.group.util;

import com.baidu.homework.livecommon.util.ToastUtil2;

/** The room's toasts. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(String text) {
        ToastUtil2.showToast(text);
    }
}
