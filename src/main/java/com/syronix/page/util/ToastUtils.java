package com.syronix.page.util;

/** A short toast, under the name the page library's callers use (livecommon's ToastUtils shows it). */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        com.baidu.homework.livecommon.util.ToastUtils.showToast(text);
    }
}
