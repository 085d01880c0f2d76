package com.dradenor.yike.mvp.plugin.group.util;

import com.baidu.homework.livecommon.util.ToastUtil2;

/** The room's short toasts. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(CharSequence text) {
        ToastUtil2.showToast(text);
    }
}
