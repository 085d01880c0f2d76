package com.baidu.homework.common.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Readies a filled dialog or toast view before it shows: a text line left empty takes no room. */
public final class ViewProcessor {
    private ViewProcessor() {
    }

    public static void process(View view) {
        if (view instanceof TextView && !(view instanceof android.widget.EditText)) {
            view.setVisibility(TextUtils.isEmpty(((TextView) view).getText()) ? View.GONE : View.VISIBLE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                process(group.getChildAt(i));
            }
        }
    }
}
