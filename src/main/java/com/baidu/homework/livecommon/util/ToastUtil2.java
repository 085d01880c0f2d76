package com.baidu.homework.livecommon.util;

import android.widget.Toast;
import com.baidu.homework.base.BaseApplication;

/** Short toasts on the app context. */
public final class ToastUtil2 {
    private ToastUtil2() {
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void showToast(CharSequence text) {
        if (text != null && text.length() > 0) {
            Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getApplication().getText(resId));
    }
}
