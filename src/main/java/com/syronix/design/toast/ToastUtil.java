package com.syronix.design.toast;

/** Shows a short toast over the app. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        Toaster.show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }
}
