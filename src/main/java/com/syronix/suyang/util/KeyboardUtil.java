package com.syronix.suyang.util;

import android.app.Activity;
import android.widget.EditText;

import com.baidu.homework.common.utils.SoftInputUtils;

/** Shows the keyboard for an input of the login pages. */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    public static void showKeyboard(EditText input, Activity activity) {
        SoftInputUtils.showSoftInput(activity, input);
    }
}
