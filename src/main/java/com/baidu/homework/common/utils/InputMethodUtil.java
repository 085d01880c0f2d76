package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the keyboard of a page. */
public final class InputMethodUtil {
    private InputMethodUtil() {
    }

    public static void hideInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow((focus != null ? focus : activity.getWindow().getDecorView()).getWindowToken(), 0);
        }
    }
}
