package com.baidu.homework.common.ui.dialog;

import com.baidu.homework.livecommon.util.ToastUtils;

/** A short message toast (the name the APM test page calls it by). */
public final class b_2 {
    private b_2() {
    }

    public static void a(String text) {
        ToastUtils.showToast(text);
    }
}
