package com.syronix.suyang.widget;

/** Short toasts of the web pages. */
public class ToastUtil {
    public static void show(String text) {
        com.syronix.design.toast.ToastUtil.show(text);
    }

    public static void showToast(String text) {
        show(text);
    }
}
