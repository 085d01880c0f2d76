package com.baidu.homework.livecommon.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.homework.livecommon.LiveApp;

/** Short toasts of the live pages; an empty text shows nothing. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(LiveApp.getApplication(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int textRes) {
        showToast(LiveApp.getApplication().getString(textRes));
    }

    public static void show(CharSequence text) {
        showToast(text);
    }
}
